/*
 * Binds the nine views DrillActicity uses and stores each in its field. Clicks on the back button
 * and the two tab labels all go to the activity's single onViewClicked(View). The clicked view is
 * passed along so that handler can switch on its id. unbind nulls every field bound here.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;

public class DrillActicity$$ViewBinder<T extends DrillActicity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T acticity, Object source) {
        View view;
        // One lookup serves both the field and the listener, so the error description names both
        // uses.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        acticity.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // The back button and both tab labels get debouncing listeners that pass on the clicked
        // view. Rapid repeat taps are ignored, which keeps a double tap on a tab from starting two
        // reloads back to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                acticity.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        acticity.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_txt1, "field 'mTvTxt1' and method 'onViewClicked'");
        acticity.mTvTxt1 = finder.castView(view, R.id.tv_txt1, "field 'mTvTxt1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                acticity.onViewClicked(p0);
            }
        });
        // view1 and view2 are kept as plain views without a cast, since the activity only toggles
        // their visibility to mark the active tab.
        view = finder.findRequiredView(source, R.id.view1, "field 'mView1'");
        acticity.mView1 = view;
        view = finder.findRequiredView(source, R.id.tv_txt2, "field 'mTvTxt2' and method 'onViewClicked'");
        acticity.mTvTxt2 = finder.castView(view, R.id.tv_txt2, "field 'mTvTxt2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                acticity.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view2, "field 'mView2'");
        acticity.mView2 = view;
        // The list, the state view and the refresh layout have no listeners here; the activity
        // attaches its own refresh listener in initPage.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        acticity.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
        acticity.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        acticity.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T acticity) {
        // Clearing mRefreshLayout here is why the activity's network callbacks check it for null
        // before ending the refresh.
        acticity.mIvBack = null;
        acticity.mTvTitle = null;
        acticity.mTvTxt1 = null;
        acticity.mView1 = null;
        acticity.mTvTxt2 = null;
        acticity.mView2 = null;
        acticity.mRecyclerView = null;
        acticity.mStateView = null;
        acticity.mRefreshLayout = null;
    }
}
