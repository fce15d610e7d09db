/*
 * Looks up the list, the multi-state container and the pull-to-refresh layout by id in a
 * RecommendFragment's view. It assigns them to the fragment's fields and fails with the quoted
 * field name if any is missing. unbind sets all three back to null, which is why
 * RecommendFragment's network callbacks check mRefreshLayout for null before touching it.
 */
package com.example.www.momokaola.ui.find.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
        target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // After this runs, any late callback that uses these fields must test them for null first.
        target.mRecyclerView = null;
        target.mStateView = null;
        target.mRefreshLayout = null;
    }
}
