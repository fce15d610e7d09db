/*
 * Assigns the title text field of a BringArticleAdapter row holder from its layout, throwing
 * through findRequiredView if tv_title is missing, and nulls the field on unbind.
 */
package com.example.www.momokaola.ui.bring.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;

public class BringArticleAdapter$IndexViewHolder$$ViewBinder<T extends BringArticleAdapter.IndexViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
  }
}
