/*
 * Connects the label row's text view to its holder field, failing if the row layout lacks
 * tv_content, and clears the field on unbind.
 */
package com.example.www.momokaola.ui.add.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;

public class LabelAdapter$IndexViewHolder$$ViewBinder<T extends LabelAdapter.IndexViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  @Override public void unbind(T target) {
    target.mTvContent = null;
  }
}
