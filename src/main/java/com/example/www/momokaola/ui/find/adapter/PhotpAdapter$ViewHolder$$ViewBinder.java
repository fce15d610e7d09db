/*
 * Fills PhotpAdapter.ViewHolder's single image field from the iv_photo view of its row, and nulls
 * it on unbind. A row without that id makes findRequiredView fail with the quoted field name.
 */
package com.example.www.momokaola.ui.find.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;

public class PhotpAdapter$ViewHolder$$ViewBinder<T extends PhotpAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = (ImageView) finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
  }

  @Override public void unbind(T target) {
    target.mIvPhoto = null;
  }
}
