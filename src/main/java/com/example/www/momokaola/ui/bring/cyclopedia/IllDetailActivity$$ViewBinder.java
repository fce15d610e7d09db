/*
 * Connects IllDetailActivity to its layout: bind finds the title and content text views by id,
 * stores them in the activity's fields, and routes clicks on the back view to onViewClicked.
 * unbind later clears the two fields.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;

public class IllDetailActivity$$ViewBinder<T extends IllDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        // The back view is looked up only to attach the listener and is stored in no field. The
        // debouncing listener keeps a burst of taps from calling onViewClicked repeatedly.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T activity) {

        activity.mTvTitle = null;
        activity.mTvContent = null;
    }
}
