/*
 * Lists Illness entries in item_cyclopedia rows, showing either their name or their title
 * depending on a type string fixed at construction. A tap on a row's rlbg layout goes to the base
 * class's item listener with that row's position.
 */
package com.example.www.momokaola.ui.bring.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.www.momokaola.R;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.Illness;

public class DrillAdapter extends BaseRecyclerViewAdapter<DrillAdapter.IndexViewHolder, Illness> {

    /**
     * Compared with equals on every bind, so a null type throws there; only "3" and "4" are acted
     * on.
     */
    String mType;

    public DrillAdapter(Context context, String type) {
        super(context);
        this.mType = type;
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cyclopedia, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        Illness data = items.get(position);
        // For "3" the name shows and for "4" the title; any other type sets no text, so a recycled
        // row keeps whatever title it showed before.
        if (mType.equals("3")) {
            holder.mTvTitle.setText(data.name);
        } else if (mType.equals("4")) {
            holder.mTvTitle.setText(data.title);
        }
        holder.mRlbg.setOnClickListener(new OnItemViewClickListener(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class IndexViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.rlbg)
        RelativeLayout mRlbg;

        public IndexViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
