/*
 * Binds the follow screen's views to a MyFollowActivity: the back icon, the title, two tab labels
 * with their underline views, the list, the state view and the refresh layout. It gives the back
 * icon and both tab labels debounced click listeners that call the activity's onViewClicked
 * methods. unbind nulls all nine fields.
 */
package com.example.www.momokaola.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFollowActivity$$ViewBinder<T extends MyFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack', method 'onViewClicked', and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // ButterKnife's debouncing listener ignores further clicks until a task posted to the main
    // thread enables it again, so a quick double tap gives one call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Both onViewClicked methods are bound to iv_back and are called in this order. A back
          // tap therefore calls finish through each of them.
          target.onViewClicked();
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_txt1, "field 'mTvTxt1' and method 'onViewClicked'");
    target.mTvTxt1 = finder.castView(view, R.id.tv_txt1, "field 'mTvTxt1'");
    // The tab listeners pass the clicked view on, so the switch in onViewClicked can choose by its
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view1, "field 'mView1'");
    // view1 and view2 are stored without a cast because their fields are typed as plain View.
    target.mView1 = view;
    view = finder.findRequiredView(source, R.id.tv_txt2, "field 'mTvTxt2' and method 'onViewClicked'");
    target.mTvTxt2 = finder.castView(view, R.id.tv_txt2, "field 'mTvTxt2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mView2 = view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvTxt1 = null;
    target.mView1 = null;
    target.mTvTxt2 = null;
    target.mView2 = null;
    target.mRecyclerView = null;
    target.mStateView = null;
    target.mRefreshLayout = null;
  }
}
