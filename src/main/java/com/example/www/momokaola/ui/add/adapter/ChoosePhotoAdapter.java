/*
 * Feeds a list of chosen photos followed by one add cell. getCount reports one more than the
 * number of photos, and the last position has view type 0, which returns the add view. Other
 * positions load the photo with Glide and show a delete icon, and a tap on it reports the photo's
 * path and position to the SubClickListener.
 */
package com.example.www.momokaola.ui.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.www.momokaola.R;
import com.example.www.momokaola.util.GLideRequestOptionFactory;
import com.example.www.momokaola.util.ImageUrlGenerator;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhotoAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;// 视图容器
    private SubClickListener subClickListener;
    /**
     * The constructor keeps the caller's list itself, so the caller's changes appear after
     * notifyDataSetChanged.
     */
    public List<String> chooselist = new ArrayList<String>();
    Context context;
    /**
     * Largest photo count; once it is reached the add cell is hidden.
     */
    int max;

    public ChoosePhotoAdapter(Context context, List<String> list, int max,
                              SubClickListener subClickListener) {
        this.chooselist = list;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.max = max;
        this.subClickListener = subClickListener;
    }

    @Override
    public int getCount() {
        // The extra slot is the add cell, so an empty list still shows the add cell on its own.
        return chooselist.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 photos, positions 0 to 2 are photos (type 1) and position 3 is the
        // add cell (type 0).
        return position == chooselist.size() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Add cell view. A new one is inflated each time a fresh row is created, and the add position
     * returns the latest one.
     */
    View footview;

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_add_photo, null);
            holder = new ViewHolder();
            holder.mPhotp = convertView.findViewById(R.id.iv_photo);
            holder.mDelete = convertView.findViewById(R.id.iv_delete);
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (subClickListener != null) {
                        // The position is read from the tag set on every bind, so a recycled row
                        // passes the one it currently shows.
                        int position = (Integer) view.getTag();
                        subClickListener.OntopicClickListener(view, chooselist.get(position), position);
                    }
                }
            });
            convertView.setTag(holder);
            footview = View.inflate(context, R.layout.item_choosephotoadd, null);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        type = getItemViewType(i);
        if (type == 0) {
            // When the photo count equals max, the add cell is hidden so no more photos can be
            // added; below max it is shown again.
            footview.setVisibility(i == max ? View.GONE : View.VISIBLE);
            return footview;
        }
        holder.mDelete.setTag(i);
        // The stored name is expanded to a full image URL before loading.
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(chooselist.get(i)))
                .apply(GLideRequestOptionFactory.getDefaultUserIcon(context))
                .into(holder.mPhotp);
        return convertView;
    }

    private class ViewHolder {
        ImageView mPhotp, mDelete;
    }

    /**
     * Reassigned on every getView call, so it holds only the type of the most recently requested
     * position.
     */
    int type;//0添加，1图片

    public void setsubClickListener(SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    /**
     * Called when a photo's delete icon is tapped, with that photo's path and position.
     */
    public interface SubClickListener {

        void OntopicClickListener(View v, String path, int i);

    }
}
