/*
 * Finds the title text and both password fields of the new-password screen by id and stores them
 * on the activity, and routes clicks on the back icon and the confirm text to the activity's
 * onViewClicked. Both listeners are DebouncingOnClickListener, which ignores further clicks until
 * the main thread has handled the first one.
 */
package com.example.www.momokaola.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;

public class NewPwdActivity$$ViewBinder<T extends NewPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.<EditText>castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd2, "field 'mEtPwd2'");
    target.mEtPwd2 = finder.<EditText>castView(view, R.id.et_pwd2, "field 'mEtPwd2'");
    // The two clickable views are not kept in fields, so unbind clears only the three fields and
    // their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mEtPwd = null;
    target.mEtPwd2 = null;
  }
}
