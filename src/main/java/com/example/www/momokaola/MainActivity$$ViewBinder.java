/*
 * Runs when BaseActivity.onCreate calls ButterKnife.bind, after setContentView and before
 * initPage, so the three tab fields are already set when initPage builds mTabs from them. Each tab
 * is looked up, cast to TextView and given a debounced listener that hands the tapped view to
 * onViewClicked, which chooses the tab by its id.
 */
package com.example.www.momokaola;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the three bottom tabs and wires their clicks to onViewClicked.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup throws, naming this field and method in its message, if the ac_main layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.tv_tab_bring, "field 'mTvTabBring' and method 'onViewClicked'");
    target.mTvTabBring = finder.<TextView>castView(view, R.id.tv_tab_bring, "field 'mTvTabBring'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_find, "field 'mTvTabFind' and method 'onViewClicked'");
    target.mTvTabFind = finder.<TextView>castView(view, R.id.tv_tab_find, "field 'mTvTabFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_shop, "field 'mTvTabShop' and method 'onViewClicked'");
    target.mTvTabShop = finder.<TextView>castView(view, R.id.tv_tab_shop, "field 'mTvTabShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Called from BaseActivity.onDestroy; only the fields are cleared, and the listeners stay on
    // the views.
    target.mTvTabBring = null;
    target.mTvTabFind = null;
    target.mTvTabShop = null;
  }
}
