/*
 * Shows a list of image paths as photos, loading each through Glide from the full URL given by
 * ImageUrlGenerator. ServiceListAdapter creates one per service row with addAll, and it reports
 * taps back through the base class's onItemViewClick callback. Rows inflate item_servicephoto, and
 * the holder's constructor binds them with ButterKnife.
 */
package com.example.www.momokaola.ui.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.www.momokaola.R;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.util.GLideRequestOptionFactory;
import com.example.www.momokaola.util.ImageUrlGenerator;

public class ServicePhotpAdapter extends BaseRecyclerViewAdapter<ServicePhotpAdapter.ViewHolder, String> {

    /**
     * Set from the constructor; ServiceListAdapter passes 1.
     */
    int mType;
    public ServicePhotpAdapter(Context context,int type) {
        super(context);
        mType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_servicephoto, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Each item is a path and not a full URL; ImageUrlGenerator turns it into one before
        // loading, with the default user icon options as placeholder.
        String imageUrl = items.get(position);
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(imageUrl)).apply(GLideRequestOptionFactory.getDefaultUserIcon(context)).into(holder.mIvPhoto);
        // The listener captures the bind-time position, and the null check lets the adapter work
        // when no callback was set.
        holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_photo)
        ImageView mIvPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills mIvPhoto through ServicePhotpAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }

}
