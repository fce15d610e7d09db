/*
 * Sets PhotoViewActivity's pager field when BaseActivity.onCreate binds the views, before initPage
 * gives the pager an adapter, and clears the field on unbind; the pager gets no click listener
 * here.
 */
package com.example.www.momokaola.ui.find;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;

/**
 * Binds the photo pager.
 */
public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.<ViewPager>castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mViewpager = null;
  }
}
