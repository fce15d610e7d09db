/*
 * Assigns the title text and rlbg layout fields of a CyclopediaAdapter row holder from its layout
 * and nulls both on unbind. Each findRequiredView call throws, naming the field, if its id is
 * missing, and castView casts to the field's type.
 */
package com.example.www.momokaola.ui.bring.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;

public class CyclopediaAdapter$IndexViewHolder$$ViewBinder<T extends CyclopediaAdapter.IndexViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rlbg, "field 'mRlbg'");
    target.mRlbg = finder.castView(view, R.id.rlbg, "field 'mRlbg'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mRlbg = null;
  }
}
