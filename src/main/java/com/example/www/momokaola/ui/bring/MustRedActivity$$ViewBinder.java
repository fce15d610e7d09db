/*
 * Wires MustRedActivity's title, list, state view and refresh layout fields to their views in the
 * layout, and sends back-button taps to onViewClicked. Each findRequiredView call fails with the
 * quoted description when its id is absent, and castView converts the found view to the field's
 * type.
 */
package com.example.www.momokaola.ui.bring;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MustRedActivity$$ViewBinder<T extends MustRedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // The back button is looked up only to attach this listener; no field keeps it, so unbind has
    // nothing of it to clear.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears only the four view fields, which is why MustRedActivity checks mRefreshLayout for null
   * in its request callbacks; the click listener stays on the back-button view.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mStateView = null;
    target.mRefreshLayout = null;
  }
}
