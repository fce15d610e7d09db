/*
 * Lists pet families in item_petchild rows, each with a letter header above the first entry for
 * its first letter, the family name and an avatar loaded with Glide. Holder views are found once
 * by id in onCreateViewHolder. onBindViewHolder decides on the header by comparing the row's
 * position with the first index whose upper-cased letters start with the same character, then
 * fills in the text and the image. updateList swaps in a new list reference and redraws
 * everything, and a listener set through setOnItemClickListener is attached as rows are bound.
 */
package com.example.www.momokaola.ui.bring.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.www.momokaola.R;
import com.example.www.momokaola.bean.PetFamily;
import com.example.www.momokaola.util.GLideRequestOptionFactory;
import com.example.www.momokaola.util.ImageUrlGenerator;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PetFamilyAdapter extends RecyclerView.Adapter<PetFamilyAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Held by reference, so edits to the caller's list show only after a notify call such as the
     * one updateList makes.
     */
    private List<PetFamily> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public PetFamilyAdapter(Context context, List<PetFamily> datas) {
        mInflater = LayoutInflater.from(context);
        mData = datas;
        mContext = context;
    }

    public PetFamilyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_petchild, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvTag = view.findViewById(R.id.tv_tag);
        viewHolder.tvName = view.findViewById(R.id.tv_name);
        viewHolder.mImageView = view.findViewById(R.id.rv_image);
        viewHolder.mLayout = view.findViewById(R.id.ll_bg);
        return viewHolder;
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {

        //根据position获取首字母的Char ascii值
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.tvTag.setVisibility(View.VISIBLE);
            // The header shows the entry's letters string as stored, not upper-cased.
            holder.tvTag.setText(mData.get(position).letters);
        } else {
            holder.tvTag.setVisibility(View.GONE);
        }
        // Rows bound before a listener is registered keep no click handler until they are rebound.
        if (mOnItemClickListener != null) {
            //如果设置了回调，则设置点击事件
            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole row view and the position captured at bind time, not the
                    // clicked layout.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });

        }
        holder.tvName.setText(this.mData.get(position).family);
        // Set on every bind, so the avatar view is shown for each row whatever visibility the
        // inflated layout gives it.
        holder.mImageView.setVisibility(View.VISIBLE);
        // headimg goes through getFullImageUrl before loading; Glide ties the request to
        // mContext's lifecycle and replaces any earlier load into this recycled view.
        Glide.with(mContext).load(ImageUrlGenerator.getFullImageUrl(mData.get(position).headimg)).apply(GLideRequestOptionFactory.getDefaultUserIcon(mContext)).into(holder.mImageView);

    }

    public int getItemCount() {
        return mData.size();
    }

    /**
     * 设置条目点击监听
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 条目点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 刷新数据
     */
    public void updateList(List<PetFamily> data) {
        // Replaces the reference rather than copying the list, then redraws every row, since
        // notifyDataSetChanged gives no finer detail.
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * 根据position获取条目
     */
    public PetFamily getItem(int position) {
        return mData.get(position);
    }

    /**
     * 根据position获取首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Upper-cased as getPositionForSection compares, so lower-case letters get a header too.
        // An empty string throws.
        return mData.get(position).letters.toUpperCase().charAt(0);
    }

    /**
     * 根据分类的首字母获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Example: letters "B", "b" and "C" give section 66 for positions 0 and 1, and the scan
        // stops at 0, so only position 0 gets a header in that group.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).letters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // No match gives -1, which onBindViewHolder never meets, because the bound entry matches
        // itself.
        return -1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;
        TextView tvName;
        RoundedImageView mImageView;
        LinearLayout mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
