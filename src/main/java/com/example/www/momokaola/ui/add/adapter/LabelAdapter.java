/*
 * Shows pet family labels as tappable chips and passes each tap, with its row position, to the
 * click listener held by the base adapter. A label's isSelected flag picks its background, so the
 * screen toggles the flag and rebinds the row to redraw it.
 */
package com.example.www.momokaola.ui.add.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.www.momokaola.R;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.PetFamily;

public class LabelAdapter extends BaseRecyclerViewAdapter<LabelAdapter.IndexViewHolder,PetFamily> {

    public LabelAdapter(Context context) {
        super(context);
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View convertView = inflater.inflate(R.layout.item_label, parent, false);
        return new IndexViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, final int position) {
        PetFamily bean = items.get(position);
        // A value of 1 gets the filled round background; any other value gets the outlined frame.
        if (bean.isSelected == 1){
            holder.mTvContent.setBackground(context.getResources().getDrawable(R.drawable.bg_round_label));
        }else{
            holder.mTvContent.setBackground(context.getResources().getDrawable(R.drawable.frame_label));
        }
        holder.mTvContent.setText(bean.family);
        // A new listener is set on every bind, so it reports the position given to that bind.
        holder.mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a listener has been set.
                if (LabelAdapter.this.onItemViewClick != null){
                    LabelAdapter.this.onItemViewClick.onItemViewClick(view,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ButterKnife fills the holder's field in the constructor.
     */
    class IndexViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_content)
        TextView mTvContent;

        public IndexViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
