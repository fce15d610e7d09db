/*
 * Feeds a RecyclerView list of feed entries in two row shapes: a grid row (item_3p) with a nested
 * three-column photo grid, and a single-media row (item_1p) that shows either a video player or
 * one cover image. getItemViewType picks the shape from relateType and circleInfo.releaseType.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from articleInfo
 * or circleInfo. Clicks on row parts go through OnItemViewClickListener to one callback set with
 * setOnItemViewClick. Taps on a nested photo open PhotoViewActivity with the image list and the
 * tapped index.
 */
package com.example.www.momokaola.ui.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.example.www.momokaola.R;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.find.FindEntity;
import com.example.www.momokaola.ui.find.PhotoViewActivity;
import com.example.www.momokaola.util.GLideRequestOptionFactory;
import com.example.www.momokaola.util.ImageUrlGenerator;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, and addData appends to this same list, so it must be mutable; an
     * unmodifiable list would throw on addAll.
     */
    private List<FindEntity> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * One callback shared by every row's click listeners; while it is null, clicks do nothing.
     */
    protected BaseRecyclerViewAdapter.OnItemViewClick onItemViewClick;

    /**
     * View type codes returned by getItemViewType.
     */
    public static final int GRID_ITEM = 1;
    public static final int SINGLE_ITEM = 2;

    public FindAdapter(Context context, List<FindEntity> list) {
        mList = list;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

    }

    public interface OnItemClickListener{
        void onItemClick(View view,int postion);
    }


    /**
     * Listeners read this field at click time, so rows that are already bound use a newly set
     * callback without rebinding.
     */
    public void setOnItemViewClick(BaseRecyclerViewAdapter.OnItemViewClick onItemViewClick) {
        this.onItemViewClick = onItemViewClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than GRID_ITEM falls through to the single-image layout.
        if (viewType == GRID_ITEM) {
            return new OneViewHolder(mLayoutInflater.inflate(R.layout.item_3p, parent, false));
        } else {
            return new TwoViewHolder(mLayoutInflater.inflate(R.layout.item_1p, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // mList must not be null; this count has no null guard.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For relateType 1 the result is always GRID_ITEM. For any other relateType it is
        // GRID_ITEM only when circleInfo.releaseType is 2, and SINGLE_ITEM otherwise; for example,
        // relateType 2 with releaseType 3 gives SINGLE_ITEM. That branch reads circleInfo, so it
        // must be non-null for such entries.
        int relateType = mList.get(position).relateType;
        if (relateType == 1) {//文章
            return GRID_ITEM;
        } else {
            if (mList.get(position).circleInfo.releaseType == 2){//发现中的多图显示
                return GRID_ITEM;
            }
            return SINGLE_ITEM;
        }
    }


    /**
     * Null or empty input is ignored; otherwise the items are appended and the whole list is
     * redrawn. The elements must be FindEntity objects, because onBindViewHolder reads every
     * element as one.
     */
    public void addData(List list){
        if (null != list && !list.isEmpty()){

            mList.addAll(list);
            notifyDataSetChanged();
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
         // Captured by the anonymous photo-click listeners below, so a later tap opens the image
         // list of the entry bound at this point.
         FindEntity data = mList.get(position);

        //判断是多图布局
        if (holder instanceof OneViewHolder) {//多图布局

            OneViewHolder oneViewHolder = (OneViewHolder) holder;

            //点击事件
            oneViewHolder.mLayout.setOnClickListener(new OnItemViewClickListener(position));
            // Like the row listener above, each listener is created on every bind with the current
            // position, so a recycled holder reports the position it was last bound to.
            oneViewHolder.mTvHeart.setOnClickListener(new OnItemViewClickListener(position));
            oneViewHolder.mTvCollect.setOnClickListener(new OnItemViewClickListener(position));
            oneViewHolder.mTvDis.setOnClickListener(new OnItemViewClickListener(position));

            // The article branch reads only articleInfo and the other branch only circleInfo, so
            // the matching object must be non-null.
            if (data.relateType == 1) {//文章

//设置头像
                Glide.with(mContext).load(ImageUrlGenerator.getFullImageUrl(data.articleInfo.headimg))
                        .apply(GLideRequestOptionFactory.getDefaultUserIcon(mContext))
                        .into(oneViewHolder.mUserHead);

                //设置昵称
                oneViewHolder.mTvName.setText(data.articleInfo.nickname);

                //设置时间
                oneViewHolder.mTvTime.setText(data.articleInfo.createTimeStr);

                //设置标题
                oneViewHolder.mTvTitle.setText(data.articleInfo.title);
                // The count becomes text by string concatenation; for example, topNum 12 shows
                // "12".
                oneViewHolder.mTvHeart.setText(data.articleInfo.topNum+"");
                // Only the exact value 1 sets the selected look; any other value, 0 included,
                // clears it, which also resets a recycled row.
                if (data.articleInfo.isPraise == 1){
                    oneViewHolder.mTvHeart.setSelected(true);
                }else {
                    oneViewHolder.mTvHeart.setSelected(false);
                }
                oneViewHolder.mTvCollect.setText(data.articleInfo.collectNum+"");

                // Same rule for the collected state: selected only when isCollect is 1.
                if (data.articleInfo.isCollect == 1){
                    oneViewHolder.mTvCollect.setSelected(true);
                }else {
                    oneViewHolder.mTvCollect.setSelected(false);
                }

                //设置布局图片
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                // Vertical grid of three columns for the nested photos.
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                oneViewHolder.mRecyclerView.setLayoutManager(gridLayoutManager);
                // A new PhotpAdapter is made on every bind and stored in the shared field, so that
                // field holds only the adapter of the most recently bound row.
                mPhotpAdapter = new PhotpAdapter(mContext,data.relateType);
                oneViewHolder.mRecyclerView.setAdapter(mPhotpAdapter);

                // Without an image list the new adapter stays empty, so the nested grid shows
                // nothing for this article.
                if (data.articleInfo.articleImageList != null){
                    mPhotpAdapter.addAll(data.articleInfo.articleImageList);
                    mPhotpAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
                        @Override
                        public void onItemViewClick(View view, int position1) {
                            // position1 is the tapped photo's index in the nested grid; it is sent
                            // as currentPosition, with the whole list under "data".
                            Intent intent = new Intent(mContext, PhotoViewActivity.class);
                            Bundle bundle = new Bundle();
                           // putStringArrayList needs articleImageList to be an ArrayList of
                           // strings.
                           bundle.putStringArrayList("data",data.articleInfo.articleImageList);
                           intent.putExtras(bundle);
                           intent.putExtra("currentPosition",position1);
                           mContext.startActivity(intent);
                        }
                    });

                }

            } else {

                //设置头像
                Glide.with(mContext).load(ImageUrlGenerator.getFullImageUrl(data.circleInfo.headimg))
                        .apply(GLideRequestOptionFactory.getDefaultUserIcon(mContext))
                        .into(oneViewHolder.mUserHead);


                //设置名字 时间 标题

                oneViewHolder.mTvName.setText(data.circleInfo.nickname);
                oneViewHolder.mTvTime.setText(data.circleInfo.createTimeStr);
                // Circle entries use describe as the title text.
                oneViewHolder.mTvTitle.setText(data.circleInfo.describe);
                oneViewHolder.mTvHeart.setText(data.circleInfo.topNum+"");
                if (data.circleInfo.isPraise == 1){
                    oneViewHolder.mTvHeart.setSelected(true);
                }else {
                    oneViewHolder.mTvHeart.setSelected(false);
                }
                oneViewHolder.mTvCollect.setText(data.circleInfo.collectNum+"");
                if (data.circleInfo.isCollect == 1){
                    oneViewHolder.mTvCollect.setSelected(true);
                }else {
                    oneViewHolder.mTvCollect.setSelected(false);
                }


                //设置布局图片
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

                // Unlike the article branch, the layout manager and adapter are only set when
                // images exist; otherwise the adapter is cleared so a recycled row shows no
                // previous item's grid.
                if (data.circleInfo.circleImgs != null){
                    oneViewHolder.mRecyclerView.setLayoutManager(gridLayoutManager);
                    // The adapter is filled before setAdapter, so the grid shows the images as
                    // soon as it is attached.
                    mPhotpAdapter = new PhotpAdapter(mContext,data.relateType);
                    mPhotpAdapter.addAll(data.circleInfo.circleImgs);
                    oneViewHolder.mRecyclerView.setAdapter(mPhotpAdapter);
                    mPhotpAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
                        @Override
                        public void onItemViewClick(View view, int position1) {
                            Intent intent = new Intent(mContext, PhotoViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("data",data.circleInfo.circleImgs);
                            intent.putExtras(bundle);
                            intent.putExtra("currentPosition",position1);
                            // Unlike the article branch, this intent also carries releaseType
                            // under "type".
                            intent.putExtra("type",data.circleInfo.releaseType);
                            mContext.startActivity(intent);
                        }
                    });


                } else {
                    oneViewHolder.mRecyclerView.setAdapter(null);
                }

            }


        } else if (holder instanceof TwoViewHolder) {//单图布局

            // Only releaseType 3 shows the player and hides the image; every other value does the
            // reverse. Both branches set both visibilities because a recycled holder may have
            // shown the other case.
            if (data.circleInfo.releaseType == 3) {//视频类型
                TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
                twoViewHolder.mPlayer.setVisibility(View.VISIBLE);
                twoViewHolder.mIvImage.setVisibility(View.GONE);
                // The player is given the full video URL and an empty title. The cover image goes
                // into the player's own thumbnail view, without the default request options used
                // elsewhere.
                twoViewHolder.mPlayer.setUp(ImageUrlGenerator.getFullImageUrl(data.circleInfo.vedioUrl),0,"");
                Glide.with(mContext).load(ImageUrlGenerator.getFullImageUrl(data.circleInfo.coverImage))
                        .into(twoViewHolder.mPlayer.thumbImageView);
                twoViewHolder.mTvTitle.setText(data.circleInfo.describe);

            } else {//图片类型
                TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
                twoViewHolder.mPlayer.setVisibility(View.GONE);
                twoViewHolder.mIvImage.setVisibility(View.VISIBLE);
                // Image entries take their title from circleInfo.title, while video entries use
                // describe.
                twoViewHolder.mTvTitle.setText(data.circleInfo.title);
            }

            // Everything from here applies to both video and image entries.
            TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
            twoViewHolder.mTvHeart.setText(data.circleInfo.topNum+"");
            if (data.circleInfo.isPraise == 1){
                twoViewHolder.mTvHeart.setSelected(true);
            }else {
                twoViewHolder.mTvHeart.setSelected(false);
            }
            twoViewHolder.mTvCollect.setText(data.circleInfo.collectNum+"");
            if (data.circleInfo.isCollect == 1){
                twoViewHolder.mTvCollect.setSelected(true);
            }else {
                twoViewHolder.mTvCollect.setSelected(false);
            }
            twoViewHolder.mTvName.setText(data.circleInfo.nickname);
            twoViewHolder.mTvTime.setText(data.circleInfo.createTimeStr);
            // The cover also loads into mIvImage for video entries, although that view is hidden
            // then.
            Glide.with(mContext).load(ImageUrlGenerator.getFullImageUrl(data.circleInfo.coverImage))
                    .apply(GLideRequestOptionFactory.getDefaultUserIcon(mContext))
                    .into(twoViewHolder.mIvImage);

            //设置头像
            Glide.with(mContext).load(ImageUrlGenerator.getFullImageUrl(data.circleInfo.headimg))
                    .apply(GLideRequestOptionFactory.getDefaultUserIcon(mContext))
                    .into(twoViewHolder.mUserHead);
            // Image taps go to the same callback as the row, told apart only by the View passed.
            twoViewHolder.mIvImage.setOnClickListener(new OnItemViewClickListener(position));
            //点击事件
            twoViewHolder.mLayout.setOnClickListener(new OnItemViewClickListener(position));
            twoViewHolder.mTvHeart.setOnClickListener(new OnItemViewClickListener(position));
            twoViewHolder.mTvCollect.setOnClickListener(new OnItemViewClickListener(position));
            twoViewHolder.mTvDis.setOnClickListener(new OnItemViewClickListener(position));
        }
    }

   /**
    * Shared by all rows; each row keeps its own PhotpAdapter through its nested RecyclerView.
    */
   PhotpAdapter mPhotpAdapter;

    class OneViewHolder extends RecyclerView.ViewHolder {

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
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holder for item_1p; it holds both a video player and an image view, and onBindViewHolder
     * shows one and hides the other for each entry.
     */
    class TwoViewHolder extends RecyclerView.ViewHolder {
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


    public interface OnItemViewClick {
        void onItemViewClick(View view, int position);
    }

    /**
     * Keeps the row position from bind time and forwards clicks to whatever callback is set at
     * click time.
     */
    public class OnItemViewClickListener implements View.OnClickListener {
        int position;

        public OnItemViewClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A row can be clicked before any callback is set; the click then has no effect.
            if (onItemViewClick != null) {
                onItemViewClick.onItemViewClick(v, position);
            }
        }
    }
}
