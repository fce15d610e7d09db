/*
 * Fills LoginActivity's account and password fields during ButterKnife.bind in
 * BaseActivity.onCreate. Taps on the back icon and the login button go to onViewClicked, which
 * tells them apart by view id. Neither of these two views is kept in a field; each only gets its
 * listener.
 */
package com.example.www.momokaola.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;

/**
 * Binds the account and password fields, and wires back and login clicks to onViewClicked.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.<EditText>castView(view, R.id.et_account, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.<EditText>castView(view, R.id.et_pwd, "field 'mEtPwd'");
    // Lookup throws with this message if ac_login has no such id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two field references are cleared; the listeners set in bind stay on the views.
    target.mEtAccount = null;
    target.mEtPwd = null;
  }
}
