/*
 * Looks up the four views CyclopediaActivity needs by resource id and stores each in its matching
 * field. It also makes clicks on the back button call the activity's no-argument onViewClicked.
 * unbind clears the same four fields.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;

public class CyclopediaActivity$$ViewBinder<T extends CyclopediaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the inflated layout, and the quoted
        // text names the field in that error. bind therefore only works once the activity's
        // content view holds all these ids.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
        target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        // The back button is not kept in a field, only given a listener. The debouncing listener
        // ignores a second click that arrives while the first is still being handled.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listener stays attached to the back button view.
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mStateView = null;
        target.mRefreshLayout = null;
    }
}
