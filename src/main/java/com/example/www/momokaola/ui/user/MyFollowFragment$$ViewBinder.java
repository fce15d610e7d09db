/*
 * Looks up the fragment's list, state view and refresh layout in the given root by their ids and
 * stores them in the fragment's fields, then sets those fields back to null on unbind. The text
 * passed with each id names the field in the message when a view is missing or has the wrong type.
 */
package com.example.www.momokaola.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFollowFragment$$ViewBinder<T extends MyFollowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.<MultiStateView>castView(view, R.id.stateView, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the three references lets the fragment let go of its views;
    // MyFollowFragment.onDestroyView reaches this through ButterKnife.unbind.
    target.mRecyclerView = null;
    target.mStateView = null;
    target.mRefreshLayout = null;
  }
}
