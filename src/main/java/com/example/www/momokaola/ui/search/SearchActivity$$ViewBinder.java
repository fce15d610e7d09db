/*
 * Connects a SearchActivity to its layout: bind stores the search box, the search label and the
 * hot and history lists on the target, and unbind resets the same four fields to null. Only the
 * search label gets a click listener, which forwards through a debouncing listener to the
 * no-argument onViewClicked.
 */
package com.example.www.momokaola.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.mEtContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'"), R.id.et_content, "field 'mEtContent'");
        // The view is kept in a local so it can be cast into mTvSearch and also given the
        // listener.
        view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRvHot = finder.castView(finder.findRequiredView(source, R.id.rv_hot, "field 'mRvHot'"), R.id.rv_hot, "field 'mRvHot'");
        target.mRvHistory = finder.castView(finder.findRequiredView(source, R.id.rv_history, "field 'mRvHistory'"), R.id.rv_history, "field 'mRvHistory'");
    }

    @Override
    public void unbind(T target) {
        target.mEtContent = null;
        target.mTvSearch = null;
        target.mRvHot = null;
        target.mRvHistory = null;
    }
}
