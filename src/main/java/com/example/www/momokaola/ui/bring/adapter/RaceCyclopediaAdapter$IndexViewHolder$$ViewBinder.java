/*
 * Binds the two views of a race list row: bind finds tv_title and rlbg in source and stores them,
 * cast, in the holder's mTvTitle and mRlbg, and unbind sets both fields back to null.
 */
package com.example.www.momokaola.ui.bring.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;

public class RaceCyclopediaAdapter$IndexViewHolder$$ViewBinder<T extends RaceCyclopediaAdapter.IndexViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rlbg, "field 'mRlbg'");
    target.mRlbg = finder.castView(view, R.id.rlbg, "field 'mRlbg'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mRlbg = null;
  }
}
