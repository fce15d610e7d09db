/*
 * Connects IllItemActicity to the shared list layout. bind finds the title, recycler, state view
 * and refresh layout by id and stores each in the activity's fields. unbind clears all four.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IllItemActicity$$ViewBinder<T extends IllItemActicity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T acticity, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout, and castView fails if the
        // view has another type, so a layout mismatch shows up as soon as the activity binds.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        acticity.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        acticity.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
        acticity.mStateView = (MultiStateView) finder.castView(view, R.id.stateView, "field 'mStateView'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        acticity.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T acticity) {

        // These cleared fields are what the activity's refresh callbacks test for null before
        // touching the refresh layout.
        acticity.mTvTitle = null;
        acticity.mRecyclerView = null;
        acticity.mStateView = null;
        acticity.mRefreshLayout = null;
    }
}
