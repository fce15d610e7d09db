/*
 * Fills each row of a service list from a Service record: logo, name, distance, phone, star score,
 * update time, category tag, photos, and the collection and top counters. Rows are inflated with
 * item_service, and their views are bound through ButterKnife in the holder's constructor. One
 * photo shows in a single image view; otherwise a three-column grid gets a fresh
 * ServicePhotpAdapter whose taps open PhotoViewActivity. The action views each get a listener
 * carrying the row position, for the base adapter's click handling.
 */
package com.example.www.momokaola.ui.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.www.momokaola.R;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.service.Service;
import com.example.www.momokaola.ui.find.PhotoViewActivity;
import com.example.www.momokaola.util.GLideRequestOptionFactory;
import com.example.www.momokaola.util.ImageUrlGenerator;
import com.example.www.momokaola.util.TimeUtil;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * The rows come from the base class's items list, and the base class also supplies context.
 */
public class ServiceListAdapter extends BaseRecyclerViewAdapter<ServiceListAdapter.IndexViewHolder, Service> {

    /**
     * Holds only the photo adapter created by the latest bind that went to the grid branch;
     * earlier rows keep their own adapters.
     */
    ServicePhotpAdapter mPhotpAdapter;

    public ServiceListAdapter(Context context) {
        super(context);

    }


    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take its layout params from the
        // RecyclerView.
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false);
        return new IndexViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, final int position) {
        // position must index items, since the data is read straight from the list.
        final Service data = items.get(position);
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(data.logo)).apply(GLideRequestOptionFactory.getDefaultUserIcon(context)).into(holder.mUserHead);
        holder.mTvTitle.setText(data.name);
        // Distance is shown in kilometres, so a distance of 2500 displays as "距离: 2.5km".
        holder.mTvDistance.setText("距离: " + data.distance / 1000.0 + "km");
        Log.d("ccccc",data.distance + "");

        // Only the first phone number is shown, so phone must hold at least one entry.
        holder.mTvPhone.setText(data.phone.get(0));
        holder.mTvScore.setText(data.star  + "分");
        // The same star value drives the score text and the bar; setIndicator(true) makes the bar
        // display-only.
        holder.mRatingBar.setRating(data.star);
        holder.mRatingBar.setIndicator(true);


        // Built on every bind but only used by the grid branch below, where it lays photos out
        // three per row.
        GridLayoutManager girdLayoutManager = new GridLayoutManager(context, 3);
        girdLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        List<String> serviceImgs = data.serviceImgs;
        // createtime is a numeric string of milliseconds; Long.valueOf throws
        // NumberFormatException if it is not.
        holder.mTvContent.setText("更新时间：" + TimeUtil.getDateToString(Long.valueOf(data.createtime), "yyyy-MM-dd HH:mm"));
        // The tag is set for every row from its type, for types 1 to 3; another type keeps the
        // recycled view's earlier text.
        if(data.type.equals("1")){
           holder.mTvTag1.setText("美食");
        }else if(data.type.equals("2")){
            holder.mTvTag1.setText("健康");
        }else if(data.type.equals("3")){
            holder.mTvTag1.setText("美容");
        }
        // Exactly one image uses the single ImageView. Null, empty or two or more fall to the grid
        // branch, and both branches set both visibilities so a recycled row never shows both.
        if (serviceImgs != null && serviceImgs.size() == 1) {
            holder.mImages.setVisibility(View.GONE);
            holder.mIvImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(data.serviceImgs.get(0))).apply(GLideRequestOptionFactory.getDefaultUserIcon(context)).into(holder.mIvImage);
        } else {
            holder.mImages.setVisibility(View.VISIBLE);
            holder.mIvImage.setVisibility(View.GONE);
            holder.mImages.setLayoutManager(girdLayoutManager);
            // A new photo adapter per bind keeps images and clicks from leaking between recycled
            // rows.
            mPhotpAdapter = new ServicePhotpAdapter(context, 1);
            holder.mImages.setAdapter(mPhotpAdapter);
            mPhotpAdapter.addAll(serviceImgs);
            // A tap sends the full image list, the tapped index and type 1, so the viewer can open
            // at that photo.
            mPhotpAdapter.setOnItemViewClick(new OnItemViewClick() {
                @Override
                public void onItemViewClick(View view, int itemPosition) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("data", data.serviceImgs);
                    intent.putExtras(bundle);
                    intent.putExtra("currentPosition", itemPosition);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                }
            });
        }
        // The count is always shown; isCollection equal to 1 only toggles the selected state, and
        // the explicit else resets a recycled row.
        holder.mTvIsCollection.setText(data.collectionNo + "");
        if (data.isCollection == 1)//收藏
            holder.mTvIsCollection.setSelected(true);
        else
            holder.mTvIsCollection.setSelected(false);

        // Same scheme as the collection counter: topNo is the text, and isTop equal to 1 selects
        // it.
        holder.mTvIsTop.setText(data.topNo + "");
        if (data.isTop == 1)//顶
            holder.mTvIsTop.setSelected(true);
        else
            holder.mTvIsTop.setSelected(false);

        // New listeners are created per bind, so each one carries the current position rather than
        // one left from a recycled row.
        holder.mTvAppointment.setOnClickListener(new OnItemViewClickListener(position));//预约
        holder.mTvComment.setOnClickListener(new OnItemViewClickListener(position));//评论
        holder.mTvIsTop.setOnClickListener(new OnItemViewClickListener(position));//置顶
        holder.mTvIsCollection.setOnClickListener(new OnItemViewClickListener(position));//收藏
        holder.mllBg.setOnClickListener(new OnItemViewClickListener(position));//服务项点击
    }

    @Override
    public int getItemCount() {
        // Counts items directly, so the list must not be null.
        return items.size();
    }


    class IndexViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.user_head)
        RoundedImageView mUserHead;
        @Bind(R.id.tv_appointment)
        ImageView mTvAppointment;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_tag1)
        TextView mTvTag1;
        @Bind(R.id.tv_phone)
        TextView mTvPhone;
        @Bind(R.id.tv_distance)
        TextView mTvDistance;
        @Bind(R.id.tv_score)
        TextView mTvScore;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.images)
        RecyclerView mImages;
        @Bind(R.id.tv_isTop)
        TextView mTvIsTop;
        @Bind(R.id.tv_isCollection)
        TextView mTvIsCollection;
        @Bind(R.id.tv_comment)
        TextView mTvComment;
        @Bind(R.id.ratingbar)
        SimpleRatingBar mRatingBar;
        @Bind(R.id.llbg)
        LinearLayout mllBg;

        public IndexViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through ServiceListAdapter$IndexViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);

        }
    }


}
