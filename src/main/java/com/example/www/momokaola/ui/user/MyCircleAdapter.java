/*
 * Shows a list of Circle posts in a RecyclerView, using one of two row layouts per post.
 * getItemViewType picks the type from releaseType, and onCreateViewHolder inflates item_3p or
 * item_1p to match. onBindViewHolder then fills whichever holder it receives. Grid rows nest a
 * three-column photo list that opens PhotoViewActivity. Single rows show either a video player or
 * an image. Taps on the row, heart, collect and comment views go to one shared OnItemViewClick
 * callback with the row position.
 */
package com.example.www.momokaola.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.example.www.momokaola.R;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.find.Circle;
import com.example.www.momokaola.ui.find.PhotoViewActivity;
import com.example.www.momokaola.ui.find.adapter.PhotpAdapter;
import com.example.www.momokaola.util.GLideRequestOptionFactory;
import com.example.www.momokaola.util.ImageUrlGenerator;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Circle> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Values returned by getItemViewType, which come back to onCreateViewHolder as viewType.
     */
    public final static  int  GRID_ITEM=1;
    public final static  int  SINGLE_ITEM=2;

    /**
     * A single field shared by all rows. Each grid bind replaces it, so it only refers to the most
     * recently bound row's photo adapter.
     */
    PhotpAdapter mPhotpAdapter;
    /**
     * The list is stored as given, not copied. addData appends to this same list, so the caller's
     * list grows too.
     */
    public MyCircleAdapter(Context mContext, List<Circle> mList){
        this.mList = mList;
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);

    }
    /**
     * When this is null, taps on rows are ignored, because OnItemViewClickListener checks it
     * before calling.
     */
    protected BaseRecyclerViewAdapter.OnItemViewClick onItemViewClick;

    public void setOnItemViewClick(BaseRecyclerViewAdapter.OnItemViewClick onItemViewClick) {
        this.onItemViewClick = onItemViewClick;
    }

    public interface OnItemViewClick {
        void onItemViewClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

           // Must stay in step with getItemViewType: only GRID_ITEM gets OneViewHolder, so any
           // other type value falls through to TwoViewHolder.
           if (viewType==GRID_ITEM){  // 有图片没视频
               return new OneViewHolder(mLayoutInflater.inflate(R.layout.item_3p, parent, false));
           }
           else{
               return new TwoViewHolder(mLayoutInflater.inflate(R.layout.item_1p, parent, false));
           }

    }
    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position){

        // releaseType 2 selects the grid layout; 3 and any other value share SINGLE_ITEM, and
        // onBindViewHolder tells them apart again.
        if(mList.get(position).releaseType==2) {  //美图
            return GRID_ITEM;
        } else{
            return SINGLE_ITEM;
        }

    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void addData(List list) {
        // A null or empty list is skipped with no refresh. Otherwise all items are appended and
        // the whole data set is redrawn. The raw List is not type-checked against Circle.
        if (list != null && !list.isEmpty()) {
            mList.addAll(list);
            this.notifyDataSetChanged();
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Circle data = mList.get(position);

        if(holder instanceof OneViewHolder){
            OneViewHolder oneViewHolder = (OneViewHolder) holder;

            // Each listener stores the position from this bind, so it reports the index the item
            // had when it was last bound.
            oneViewHolder.mLayout.setOnClickListener(new OnItemViewClickListener(position));
            oneViewHolder.mTvHeart.setOnClickListener(new OnItemViewClickListener(position));
            oneViewHolder.mTvCollect.setOnClickListener(new OnItemViewClickListener(position));

            oneViewHolder.mTvDis.setOnClickListener(new OnItemViewClickListener(position));

            // The header image URL is expanded to a full URL, and the default user icon options
            // apply while it loads.
            Glide.with(mContext)
                    .load(ImageUrlGenerator.getFullImageUrl(data.headimg))
                    .apply(GLideRequestOptionFactory.getDefaultUserIcon(mContext))
                    .into(oneViewHolder.mUserHead);

            oneViewHolder.mTvName.setText(data.nickname);
            oneViewHolder.mTvTime.setText(data.createTimeStr);
            oneViewHolder.mTvTitle.setText(data.describe);
            // Concatenating with "" turns the count into text. Passing the bare int to setText
            // would treat it as a resource id.
            oneViewHolder.mTvHeart.setText(""+data.topNum);
            // Both branches are needed because holders are recycled. Without the else, a row could
            // keep the previous post's selected state.
            if(data.isPraise==1){
                oneViewHolder.mTvHeart.setSelected(true);
            }else{
                oneViewHolder.mTvHeart.setSelected(false);
            }

            oneViewHolder.mTvCollect.setText(""+data.collectNum);
            if(data.isCollect==1){
                oneViewHolder.mTvCollect.setSelected(true);
            }else{
                oneViewHolder.mTvCollect.setSelected(false);
            }

            // Three columns, laid out vertically. The manager is created on every bind, but it is
            // only attached when images exist.
            GridLayoutManager  manager=new GridLayoutManager(mContext,3);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            // With null images the nested list is emptied, so a recycled holder drops the
            // previous post's photos.
            if (data.circleImgs!=null) {
                oneViewHolder.mRecyclerView.setLayoutManager(manager);
                mPhotpAdapter = new PhotpAdapter(mContext, 2);
                mPhotpAdapter.addAll(data.circleImgs);
                oneViewHolder.mRecyclerView.setAdapter(mPhotpAdapter);
                // This callback captures the row's data, so each grid opens its own photo list.
                mPhotpAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {

                    @Override
                    public void onItemViewClick(View view, int position) {
                        Intent  intent=new Intent(mContext, PhotoViewActivity.class);
                        Bundle bundle=new Bundle();
                        // putStringArrayList requires circleImgs to be an ArrayList of String. The
                        // viewer receives the whole list, the tapped index and releaseType.
                        bundle.putStringArrayList("data",data.circleImgs);
                        intent.putExtras(bundle);
                        intent.putExtra("currentPosition",position);
                        intent.putExtra("type",data.releaseType);
                        mContext.startActivity(intent);
                    }


                });
            }else{
                oneViewHolder.mRecyclerView.setAdapter(null);
            }

        }else if(holder instanceof TwoViewHolder){

            // For video posts the player is shown and the static image is hidden. The player is
            // loaded with the full video URL, normal window mode and an empty title, and the cover
            // image becomes its thumbnail.
            if(data.releaseType==3){ //视屏
                TwoViewHolder  mViewHolder= (TwoViewHolder) holder;
                mViewHolder.mPlayer.setVisibility(View.VISIBLE);
                mViewHolder.mIvImage.setVisibility(View.GONE);

                mViewHolder. mPlayer.setUp(ImageUrlGenerator.getFullImageUrl(data.vedioUrl),
                        JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");

                Glide.with(mContext)
                        .load(ImageUrlGenerator.getFullImageUrl(data.coverImage))
                        .into(mViewHolder.mPlayer.thumbImageView);
                mViewHolder.mTvTitle.setText(data.describe);

            }else{
                TwoViewHolder  mViewHolder= (TwoViewHolder) holder;
                mViewHolder.mTvTitle.setText(data.title);
                mViewHolder.mIvImage.setVisibility(View.VISIBLE);
                mViewHolder.mPlayer.setVisibility(View.GONE);
            }
           // The fields below are shared by the video and image cases, so they are set after the
           // branch.
           TwoViewHolder mHolder= (TwoViewHolder) holder;


            mHolder.mTvHeart.setText(""+data.topNum);
            if(data.isPraise==1){
                mHolder.mTvHeart.setSelected(true);
            }else{
                mHolder.mTvHeart.setSelected(false);
            }

            mHolder.mTvCollect.setText(""+data.collectNum);
            if(data.isCollect==1){
                mHolder.mTvCollect.setSelected(true);
            }else{
                mHolder.mTvCollect.setSelected(false);
            }
            mHolder.mTvName.setText(data.nickname);
            mHolder.mTvTime.setText(data.createTimeStr);

            // The cover is loaded into mIvImage even for video rows, where that view is hidden.
            Glide.with(mContext)
                    .load(ImageUrlGenerator.getFullImageUrl(data.coverImage))
                    .apply(GLideRequestOptionFactory.getDefaultUserIcon(mContext))
                    .into( mHolder.mIvImage);
            Glide.with(mContext)
                    .load(ImageUrlGenerator.getFullImageUrl(data.headimg))
                    .apply(GLideRequestOptionFactory.getDefaultUserIcon(mContext))
                    .into( mHolder.mUserHead);

            // The image tap also goes to the shared callback, with the same row position as the
            // other four views.
            mHolder.mIvImage.setOnClickListener(new OnItemViewClickListener(position));
            mHolder.mLayout.setOnClickListener(new OnItemViewClickListener(position));
            mHolder.mTvHeart.setOnClickListener(new OnItemViewClickListener(position));
            mHolder.mTvCollect.setOnClickListener(new OnItemViewClickListener(position));
            mHolder.mTvDis.setOnClickListener(new OnItemViewClickListener(position));

        }
    }
    /**
     * Forwards a tap to onItemViewClick together with the row position it was created with.
     */
    public class OnItemViewClickListener implements View.OnClickListener {
        int position;
        public OnItemViewClickListener(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            // The listener is read when the tap happens, not when the row was bound, so setting it
            // later still works for rows already on screen.
            if (onItemViewClick != null)
                onItemViewClick.onItemViewClick(v, position);
        }
    }

    class OneViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.user_head)
        RoundedImageView mUserHead;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @Bind(R.id.tv_heart)
        TextView mTvHeart;
        @Bind(R.id.tv_collect)
        TextView mTvCollect;
        @Bind(R.id.tv_dis)
        TextView mTvDis;
        @Bind(R.id.rl_bg)
        RelativeLayout mLayout;

        public OneViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView, so the constructor must finish before any bind
            // uses them.
            ButterKnife.bind(this, itemView);

        }
    }



    class TwoViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_videotime)
        TextView mTvViderTime;
        @Bind(R.id.tv_dis)
        TextView mTvDis;
        @Bind(R.id.rl_bg)
        RelativeLayout mLayout;
        @Bind(R.id.videoplayer)
        JZVideoPlayerStandard mPlayer;
        @Bind(R.id.user_head)
        RoundedImageView mUserHead;
        @Bind(R.id.tv_heart)
        TextView mTvHeart;
        @Bind(R.id.tv_collect)
        TextView mTvCollect;

        public TwoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }



    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
