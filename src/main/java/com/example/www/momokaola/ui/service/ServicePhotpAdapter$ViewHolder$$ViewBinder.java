/*
 * Binds the one photo view of a ServicePhotpAdapter holder by id and casts it to ImageView, and
 * unbind clears that field back to null.
 */
package com.example.www.momokaola.ui.service;

import android.view.View;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;

public class ServicePhotpAdapter$ViewHolder$$ViewBinder<T extends ServicePhotpAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
  }

  @Override
  public void unbind(T target) {
    target.mIvPhoto = null;
  }
}
