/*
 * Draws a row of indicator points, one for each BannerPoint in the base class's items list, with
 * the selected entry's point drawn in its selected image. Each row is inflated from
 * item_bannerpoint, and the holder binds its image view through ButterKnife.
 */
package com.example.www.momokaola.ui.bring.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.www.momokaola.R;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.BannerPoint;

public class BannerPointAdapter extends BaseRecyclerViewAdapter<BannerPointAdapter.IndexViewHolder, BannerPoint> {

    public BannerPointAdapter(Context context) {
        super(context);
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bannerpoint, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        BannerPoint data = items.get(position);
        // Both branches set the drawable, so a recycled holder never keeps the previous point's
        // image, and a change to isSelected shows only once the row is bound again.
        if (data.isSelected) {
            holder.mIvPoint.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_banner_selected));
        } else {
            holder.mIvPoint.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_banner_noselect));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class IndexViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_point)
        ImageView mIvPoint;

        public IndexViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
