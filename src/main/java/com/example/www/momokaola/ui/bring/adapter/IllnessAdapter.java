/*
 * Lists Illness entries by name in item_petchild rows, with a letter header above the first entry
 * for each first letter. onCreateViewHolder looks up the row's views once by id and stores them in
 * the holder. onBindViewHolder compares the row's position with the first index that carries the
 * same letter to decide whether the header shows. The list comes from the constructor or
 * updateList, and a listener set through setOnItemClickListener is attached as rows are bound.
 */
package com.example.www.momokaola.ui.bring.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.www.momokaola.R;
import com.example.www.momokaola.bean.Illness;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class IllnessAdapter extends RecyclerView.Adapter<IllnessAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so changes to the caller's list show only after a notify call
     * such as the one updateList makes.
     */
    private List<Illness> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public IllnessAdapter(Context context, List<Illness> datas) {
        mInflater = LayoutInflater.from(context);
        mData = datas;
        mContext = context;
    }

    /**
     * The findViewById lookups happen here, once per holder, so binding only reads the stored
     * fields.
     */
    public IllnessAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_petchild, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvTag = view.findViewById(R.id.tv_tag);
        viewHolder.tvName = view.findViewById(R.id.tv_name);
        viewHolder.mImageView = view.findViewById(R.id.rv_image);
        viewHolder.mLayout = view.findViewById(R.id.ll_bg);
        return viewHolder;
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The header shows only on the first item whose upper-cased first letter equals this
        // item's upper-cased one. Example: letters "A","A","B" give headers at positions 0 and 2.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(mData.get(position).letters);
        } else {
            holder.tvTag.setVisibility(View.GONE);
        }
        // The handler is attached only if a listener is registered when the row is bound; rows
        // bound before setOnItemClickListener get none until they are rebound.
        if (mOnItemClickListener != null) {
            //如果设置了回调，则设置点击事件
            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time together with the whole row view,
                    // not the clicked layout.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });

        }
        holder.tvName.setText(this.mData.get(position).name);

    }

    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void updateList(List<Illness> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public Illness getItem(int position) {
        return mData.get(position);
    }

    /**
     * 根据position获取首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Upper-cased as getPositionForSection compares, so lower-case letters get a header too.
        // An empty letters string throws here.
        return mData.get(position).letters.toUpperCase().charAt(0);
    }

    /**
     * 根据分类的首字母获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the start and returns at the first match, so the cost grows with the list; if
        // the list is not ordered by letters, later entries with a letter already seen show no
        // header.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).letters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // -1 means no entry starts with the section letter; onBindViewHolder never gets it,
        // because the bound entry matches itself.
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
