/*
 * Shows PetModule entries by name in item_cyclopedia rows taken from the base class's items list.
 * The holder binds the title and the rlbg layout through ButterKnife, and a tap anywhere on rlbg
 * is handed to the base class's item listener with the row's position.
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
import com.example.www.momokaola.bean.pet.PetModule;

public class CyclopediaAdapter extends BaseRecyclerViewAdapter<CyclopediaAdapter.IndexViewHolder, PetModule> {

    public CyclopediaAdapter(Context context) {
        super(context);
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cyclopedia, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        PetModule data = items.get(position);
        holder.mTvTitle.setText(data.name);
        // A new listener on each bind keeps the reported position matched to the entry that the
        // recycled holder now shows.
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
