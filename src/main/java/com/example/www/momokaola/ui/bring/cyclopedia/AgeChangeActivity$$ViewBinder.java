/*
 * Wires the age-change screen's views and clicks to AgeChangeActivity. bind finds each view by id
 * and stores it in the matching field. It sends clicks on tv_txt1, tv_txt2, rl1, rl2, tv_sure and
 * iv_back to the single onViewClicked(View), which tells them apart by id. unbind nulls the fields
 * again but leaves the listeners on the views.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;

public class AgeChangeActivity$$ViewBinder<T extends AgeChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The description names both the field and the method, so the error raised when the id is
    // missing says what needed it.
    view = finder.findRequiredView(source, R.id.tv_txt1, "field 'mTvTxt1' and method 'onViewClicked'");
    target.mTvTxt1 = finder.castView(view, R.id.tv_txt1, "field 'mTvTxt1'");
    // DebouncingOnClickListener drops a click that arrives before clicking is re-enabled on the
    // main thread after the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view1 and view2 are kept as plain Views, so no cast is needed.
    target.mView1 = finder.findRequiredView(source, R.id.view1, "field 'mView1'");
    view = finder.findRequiredView(source, R.id.tv_txt2, "field 'mTvTxt2' and method 'onViewClicked'");
    target.mTvTxt2 = finder.castView(view, R.id.tv_txt2, "field 'mTvTxt2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView2 = finder.findRequiredView(source, R.id.view2, "field 'mView2'");
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'mTvTitle1'");
    target.mTvTitle1 = finder.castView(view, R.id.tv_title1, "field 'mTvTitle1'");
    view = finder.findRequiredView(source, R.id.tv_lab1, "field 'mTvLab1'");
    target.mTvLab1 = finder.castView(view, R.id.tv_lab1, "field 'mTvLab1'");
    view = finder.findRequiredView(source, R.id.rl1, "field 'mRl1' and method 'onViewClicked'");
    target.mRl1 = finder.castView(view, R.id.rl1, "field 'mRl1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'mTvTitle2'");
    target.mTvTitle2 = finder.castView(view, R.id.tv_title2, "field 'mTvTitle2'");
    view = finder.findRequiredView(source, R.id.tv_lab2, "field 'mTvLab2'");
    target.mTvLab2 = finder.castView(view, R.id.tv_lab2, "field 'mTvLab2'");
    view = finder.findRequiredView(source, R.id.rl2, "field 'mRl2' and method 'onViewClicked'");
    target.mRl2 = finder.castView(view, R.id.rl2, "field 'mRl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_sure gets the same listener; onViewClicked checks the form before leaving the screen.
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = finder.castView(view, R.id.tv_sure, "field 'mTvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back is bound only for its click and has no field, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only references are cleared; the views keep their listeners, which still point at target.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvTxt1 = null;
    target.mView1 = null;
    target.mTvTxt2 = null;
    target.mView2 = null;
    target.mTvTitle1 = null;
    target.mTvLab1 = null;
    target.mRl1 = null;
    target.mTvTitle2 = null;
    target.mTvLab2 = null;
    target.mRl2 = null;
    target.mTvSure = null;
  }
}
