/*
 * Binds each OneViewHolder field to the view with the matching id inside a grid-type circle row,
 * and sets those fields back to null on unbind.
 */
package com.example.www.momokaola.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;

/**
 * The type bound T lets the same binder fill any subclass of OneViewHolder.
 */
public class MyCircleAdapter$OneViewHolder$$ViewBinder<T extends MyCircleAdapter.OneViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up a required view by id and then casts it to the field's declared
   * type. findRequiredView fails when the id is absent from the row, and the quoted string names
   * the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_head, "field 'mUserHead'");
    target.mUserHead = finder.castView(view, R.id.user_head, "field 'mUserHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_heart, "field 'mTvHeart'");
    target.mTvHeart = finder.castView(view, R.id.tv_heart, "field 'mTvHeart'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    target.mTvCollect = finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
    view = finder.findRequiredView(source, R.id.tv_dis, "field 'mTvDis'");
    target.mTvDis = finder.castView(view, R.id.tv_dis, "field 'mTvDis'");
    // rl_bg is bound as a RelativeLayout, so the layout must use that class for this id or
    // castView fails.
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.rl_bg, "field 'mLayout'");
  }

  /**
   * Clearing the fields stops the holder from keeping references to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mUserHead = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvHeart = null;
    target.mTvCollect = null;
    target.mTvDis = null;
    target.mLayout = null;
  }
}
