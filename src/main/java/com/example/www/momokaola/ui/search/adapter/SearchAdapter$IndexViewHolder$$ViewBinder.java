/*
 * Connects a search holder's mTvContent to the tv_content view found in the given source when bind
 * runs, and sets the field back to null in unbind so the holder stops referencing that view.
 */
package com.example.www.momokaola.ui.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;

public class SearchAdapter$IndexViewHolder$$ViewBinder<T extends SearchAdapter.IndexViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    }

    @Override
    public void unbind(T target) {
        target.mTvContent = null;
    }
}
