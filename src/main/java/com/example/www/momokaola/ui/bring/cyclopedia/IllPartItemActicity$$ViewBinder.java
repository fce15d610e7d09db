/*
 * Connects IllPartItemActicity to the shared list layout. bind stores the title, recycler, state
 * view and refresh layout, found by id, in the activity's fields, and sends clicks on the back
 * view to onViewClicked. unbind nulls the four view fields.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IllPartItemActicity$$ViewBinder<T extends IllPartItemActicity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
        target.mStateView = (MultiStateView) finder.castView(view, R.id.stateView, "field 'mStateView'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        // The back view is needed only for its listener and is stored nowhere, but it must still
        // exist in the layout or findRequiredView throws. The debouncing listener stops a burst of
        // taps from calling finish repeatedly.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T acticity) {

        // Only the fields are cleared; the click listener stays attached to the back view.
        acticity.mTvTitle = null;
        acticity.mRecyclerView = null;
        acticity.mStateView = null;
        acticity.mRefreshLayout = null;
    }
}
