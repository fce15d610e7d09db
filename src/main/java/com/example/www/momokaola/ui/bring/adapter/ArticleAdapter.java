/*
 * Shows articles as rows, each with a title, a nickname-and-time line, a comment count and a
 * nested three-column grid of the article's images. onCreateViewHolder inflates item_article, and
 * the holder binds its views through ButterKnife. onBindViewHolder fills them from the base
 * class's items list and builds a fresh PhotpAdapter for the grid on every bind. Tapping an image
 * opens PhotoViewActivity with the whole image list and the tapped index, while taps on the rlbg
 * layout go to the base class's item listener.
 */
package com.example.www.momokaola.ui.bring.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.example.www.momokaola.bean.Article;
import com.example.www.momokaola.ui.find.PhotoViewActivity;
import com.example.www.momokaola.ui.find.adapter.PhotpAdapter;


public class ArticleAdapter extends BaseRecyclerViewAdapter<ArticleAdapter.IndexViewHolder, Article> {

    /**
     * Reassigned on every bind, so it refers only to the grid adapter of the most recently bound
     * row.
     */
    PhotpAdapter mPhotpAdapter;

    public ArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        Article data = items.get(position);

        holder.mTvTitle.setText(data.describe);
        // Four spaces separate the nickname from the creation time, so nickname "ann" and time
        // "10:00" give "ann    10:00".
        holder.mTvName.setText(data.nickname + "    " + data.createTimeStr);
        holder.mTvComment.setText("评论 " + data.evaluateNum);

        holder.mRlbg.setOnClickListener(new OnItemViewClickListener(position));

        // A new layout manager and grid adapter are made on each bind, so a recycled holder never
        // shows images left over from the row it showed before.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(OrientationHelper.VERTICAL);
        holder.mRecyclerView.setLayoutManager(manager);
        mPhotpAdapter = new PhotpAdapter(context, 1);
        holder.mRecyclerView.setAdapter(mPhotpAdapter);
        // With no image list the grid keeps its new empty adapter and gets no click handler.
        if (data.articleImgs != null) {
            mPhotpAdapter.addAll(data.articleImgs);

            mPhotpAdapter.setOnItemViewClick(new OnItemViewClick() {
                @Override
                public void onItemViewClick(View view, int position) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    Bundle bundle = new Bundle();
                    //传递参数
                    bundle.putStringArrayList("data", data.articleImgs);
                    intent.putExtras(bundle);
                    intent.putExtra("currentPosition", position);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class IndexViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_comment)
        TextView mTvComment;
        @Bind(R.id.rlbg)
        RelativeLayout mRlbg;

        public IndexViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
