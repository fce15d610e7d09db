/*
 * Binds the eleven views IllCheckActivity uses and stores each in its matching field. Six of them
 * get listeners: the back button, the two tab labels, rows rl1 and rl2, and tv_sure. Each listener
 * calls onViewClicked(View) with the clicked view, so that single handler tells them apart by id.
 * unbind nulls all eleven fields.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;

public class IllCheckActivity$$ViewBinder<T extends IllCheckActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T activity, Object source) {
        View view;
        // findRequiredView throws if the layout lacks the id, and the description names both the
        // field and the click method that depend on it.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        activity.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // Debouncing listeners drop a repeat tap that comes in while the previous one is still
        // being handled. That keeps a double tap on a row from opening the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        activity.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_txt1, "field 'mTvTxt1' and method 'onViewClicked'");
        activity.mTvTxt1 = finder.castView(view, R.id.tv_txt1, "field 'mTvTxt1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view1, "field 'mView1'");
        // view1 and view2 are stored uncast because they only serve as tab indicators whose
        // visibility is toggled.
        activity.mView1 = view;
        view = finder.findRequiredView(source, R.id.tv_txt2, "field 'mTvTxt2' and method 'onViewClicked'");
        activity.mTvTxt2 = finder.castView(view, R.id.tv_txt2, "field 'mTvTxt2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view2, "field 'mView2'");
        activity.mView2 = view;
        // tv_title1 and tv_title2 are bound as fields without listeners; taps on the rows around
        // them are caught by rl1 and rl2.
        view = finder.findRequiredView(source, R.id.tv_title1, "field 'mTvTitle1'");
        activity.mTvTitle1 = finder.castView(view, R.id.tv_title1, "field 'mTvTitle1'");
        // rl1 and rl2 are cast to the RelativeLayout type of their fields and both forward to the
        // shared handler, which reads their ids.
        view = finder.findRequiredView(source, R.id.rl1, "field 'mRl1' and method 'onViewClicked'");
        activity.mRl1 = finder.castView(view, R.id.rl1, "field 'mRl1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title2, "field 'mTvTitle2'");
        activity.mTvTitle2 = finder.castView(view, R.id.tv_title2, "field 'mTvTitle2'");
        view = finder.findRequiredView(source, R.id.rl2, "field 'mRl2' and method 'onViewClicked'");
        activity.mRl2 = finder.castView(view, R.id.rl2, "field 'mRl2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        // tv_sure is the last lookup, so the layout must also hold this id, even though nothing
        // else here reads the field.
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
        activity.mTvSure = finder.castView(view, R.id.tv_sure, "field 'mTvSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T activity) {
        // Only the fields are cleared; listeners attached in bind stay on their views.
        activity.mIvBack = null;
        activity.mTvTitle = null;
        activity.mTvTxt1 = null;
        activity.mView1 = null;
        activity.mTvTxt2 = null;
        activity.mView2 = null;
        activity.mTvTitle1 = null;
        activity.mRl1 = null;
        activity.mTvTitle2 = null;
        activity.mRl2 = null;
        activity.mTvSure = null;
    }
}
