/*
 * Wires the view fields of an ArticleAdapter row holder to views found by id in a source view, and
 * clears them again. ButterKnife finds this class by its name when the holder's constructor calls
 * ButterKnife.bind, and unbind undoes exactly the five assignments that bind makes.
 */
package com.example.www.momokaola.ui.bring.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;

public class ArticleAdapter$IndexViewHolder$$ViewBinder<T extends ArticleAdapter.IndexViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws if the id is missing from the layout, quoting the field name in
   * the message, and castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.rlbg, "field 'mRlbg'");
    target.mRlbg = finder.castView(view, R.id.rlbg, "field 'mRlbg'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvName = null;
    target.mTvComment = null;
    target.mRlbg = null;
  }
}
