/*
 * Connects RacesActivity to its layout. bind finds each required view by id in source, casts it
 * and assigns it to the target's field, and gives the back button a debouncing listener that calls
 * onViewClicked. unbind sets the four fields back to null, which the refresh callbacks test before
 * using mRefreshLayout.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;

public class RacesActivity$$ViewBinder<T extends RacesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Repeated taps in quick succession trigger onViewClicked only once, so the page is finished a
    // single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mStateView = null;
    target.mRefreshLayout = null;
  }
}
