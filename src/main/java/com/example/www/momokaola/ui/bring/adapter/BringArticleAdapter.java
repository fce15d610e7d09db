/*
 * Lists articles by title only, one item_bring_article row for each entry in the base class's
 * items list. The title text view both shows the title and is the only clickable part of a row,
 * and it reports through the base class's item listener.
 */
package com.example.www.momokaola.ui.bring.adapter;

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
import com.example.www.momokaola.bean.Article;

public class BringArticleAdapter extends BaseRecyclerViewAdapter<BringArticleAdapter.IndexViewHolder, Article> {

    public BringArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bring_article, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        Article article = items.get(position);

        holder.mTvTitle.setText(article.title);
        // The listener is rebuilt on each bind with the current position, so a recycled holder
        // reports the row it now shows, not the one it showed before.
        holder.mTvTitle.setOnClickListener(new OnItemViewClickListener(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class IndexViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        TextView mTvTitle;

        public IndexViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
