/*
 * Shows a list of Races in a RecyclerView, one row per item. Each row is inflated from
 * item_cyclopedia, and its holder binds its views through ButterKnife when it is built. Binding a
 * row sets its title to the race name and gives the row background a click listener made with that
 * row's position.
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
import com.example.www.momokaola.bean.Races;

public class RaceCyclopediaAdapter extends BaseRecyclerViewAdapter<RaceCyclopediaAdapter.IndexViewHolder, Races> {

    public RaceCyclopediaAdapter(Context context) {
        super(context);
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take the parent's layout params
        // while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cyclopedia, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, final int position) {
        final Races races = items.get(position);
        holder.mTvTitle.setText(races.race);
        holder.mRlbg.setOnClickListener(new OnItemViewClickListener(position));
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the base adapter's items list.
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
