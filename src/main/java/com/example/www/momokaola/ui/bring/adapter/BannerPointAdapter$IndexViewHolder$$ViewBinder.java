/*
 * Assigns the point image field of a BannerPointAdapter row holder from its layout and nulls it on
 * unbind; findRequiredView throws if iv_point is absent.
 */
package com.example.www.momokaola.ui.bring.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;

public class BannerPointAdapter$IndexViewHolder$$ViewBinder<T extends BannerPointAdapter.IndexViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_point, "field 'mIvPoint'");
    target.mIvPoint = finder.castView(view, R.id.iv_point, "field 'mIvPoint'");
  }

  @Override public void unbind(T target) {
    target.mIvPoint = null;
  }
}
