/*
 * Sets WebActivity's collect, delete and web view fields during ButterKnife.bind in
 * BaseActivity.onCreate, so initPage can show an action and load the page. Taps on back, collect
 * and delete each pass through a debounced listener to onViewClicked, which picks the action by
 * view id. Both action views are bound whatever the type extra is; initPage decides which one
 * becomes visible.
 */
package com.example.www.momokaola.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;

/**
 * Binds the collect and delete actions and the web view, and wires back, collect and delete
 * clicks to onViewClicked.
 */
public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onViewClicked'");
    target.mTvCollect = finder.<TextView>castView(view, R.id.tv_collect, "field 'mTvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = finder.<TextView>castView(view, R.id.tv_delete, "field 'mTvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The web view gets no click listener; only its field is set.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.<WebView>castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners on the action views stay attached.
    target.mTvCollect = null;
    target.mTvDelete = null;
    target.mWebview = null;
  }
}
