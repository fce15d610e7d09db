/*
 * Connects a FindFragment to views in its inflated layout. bind looks up the tab strip and the
 * pager by id, casts them and stores them in the fragment's fields. It also routes taps on the
 * search icon to onViewClicked through a debouncing listener. unbind clears the two view fields so
 * the fragment stops holding the destroyed views.
 */
package com.example.www.momokaola.ui.find.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so the layout
        // must contain tab, viewpager and iv_search.
        view = finder.findRequiredView(source, R.id.tab, "field 'mTab'");
        target.mTab = finder.castView(view, R.id.tab, "field 'mTab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
        view = finder.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are reset here; the click listener is not removed.
        target.mTab = null;
        target.mViewpager = null;
    }
}
