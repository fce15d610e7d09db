/*
 * Shows each search entry as a clickable label. The inherited items list supplies the entries, and
 * each row inflates item_label and fills its text view through the holder's binding. Clicks go to
 * the inherited onItemViewClick callback with the row position.
 */
package com.example.www.momokaola.ui.search.adapter;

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
import com.example.www.momokaola.bean.search;

public class SearchAdapter extends BaseRecyclerViewAdapter<SearchAdapter.IndexViewHolder, search> {

    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent
                .getContext()).inflate(R.layout.item_label, parent
                , false);
        return new IndexViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, final int position) {
        // position is captured when the row is bound, so the listener reports that value even if
        // rows later shift without a rebind.
        final search item = items.get(position);
        holder.mTvContent.setText(item.search);
        // The background drawable is set again on each bind, so a recycled row gets it too.
        holder.mTvContent.setBackground(context.getResources().getDrawable(R.drawable.bg_search) );
        holder.mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a callback has been set.
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class IndexViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_content)
        TextView mTvContent;

        public IndexViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
