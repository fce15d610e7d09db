/*
 * Shows a list of image strings as square photo tiles for the nested grids in FindAdapter's rows.
 * The tile size is worked out once, from the screen width, in the constructor. onBindViewHolder
 * loads each string with Glide, taking http ones as is and passing others through
 * ImageUrlGenerator. A tap reports the tile's index to the inherited click callback.
 */
package com.example.www.momokaola.ui.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.www.momokaola.R;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.util.GLideRequestOptionFactory;
import com.example.www.momokaola.util.ImageUrlGenerator;

public class PhotpAdapter extends BaseRecyclerViewAdapter<PhotpAdapter.ViewHolder,String> {
    int width;
    int itemwidth;
    int mType;
    public PhotpAdapter(Context context,int type) {
        super(context);
        this.mType  = type;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
         width  = windowManager.getDefaultDisplay().getWidth();
        // Side of each square tile, using integer division: for example, a 1080-pixel-wide display
        // gives (1080 - 220) / 3 = 286.
        itemwidth = ((width-220)/3);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String url = items.get(position);


        // Each tile gets this fixed square size, which replaces the size set in item_photo.
        holder.mIvPhoto.setLayoutParams(new LinearLayout.LayoutParams(itemwidth, itemwidth));
        // Same rule as the pager: strings starting with "http" load as is, and all others are
        // expanded to a full URL first.
        if (url.startsWith("http")){
            Glide.with(context).load(url)
                    .apply(GLideRequestOptionFactory.getDefaultUserIcon(context))
                    .into(holder.mIvPhoto);
        }else {
            Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(url))
                    .apply(GLideRequestOptionFactory.getDefaultUserIcon(context))
                    .into(holder.mIvPhoto);
        }

        //点击图片时通知监听器

        holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this tile was bound; it is skipped when no
                // callback is set.
                if (onItemViewClick != null){
                    onItemViewClick.onItemViewClick(v,position);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        // The count comes from the inherited items list, which onBindViewHolder reads by the same
        // index.
        return items.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_photo)
        ImageView mIvPhoto;
         public ViewHolder(View itemView) {
             super(itemView);
             ButterKnife.bind(this,itemView);
         }
     }
}
