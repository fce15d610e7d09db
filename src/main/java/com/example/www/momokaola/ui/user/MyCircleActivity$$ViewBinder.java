/*
 * Binds MyCircleActivity's views and its back-button click. bind looks up each required view by
 * id, casts it to the field's type and stores it in the target; unbind clears those fields again.
 */
package com.example.www.momokaola.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;

public class MyCircleActivity$$ViewBinder<T extends MyCircleActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws if the id is missing from the source, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
        target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        // Only iv_back gets a listener. The debouncing listener drops a repeat click that arrives
        // before the first has been handled, so finish is not run twice.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {

        // Only the four view fields are cleared. The iv_back listener stays attached to its view.
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mStateView = null;
        target.mRefreshLayout = null;
    }
}
