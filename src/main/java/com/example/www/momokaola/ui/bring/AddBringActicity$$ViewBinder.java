/*
 * Wires the views of AddBringActicity's layout into the activity's fields and sends clicks on
 * twelve of them to its single onViewClicked handler. bind looks up each id through the
 * ButterKnife Finder against the given source and casts the view to the field's type. For
 * clickable ids it also attaches a DebouncingOnClickListener. unbind clears the same fields and is
 * meant to run after bind, once the views are no longer needed.
 */
package com.example.www.momokaola.ui.bring;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;

/**
 * The type bound T lets one binder serve AddBringActicity and any subclass, because only the
 * fields and onViewClicked that it declares are touched.
 */
public class AddBringActicity$$ViewBinder<T extends AddBringActicity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the Finder's error when the view is missing or of the
    // wrong type. It names both the field and the method because this view supplies both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // being handled, so a double tap does not run onViewClicked twice, for example two saves in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one expression. The explicit <View>
    // argument keeps findRequiredView's result a plain View until castView narrows it to the field
    // type.
    target.mTvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addimg, "field 'mTvAddimg' and method 'onViewClicked'");
    target.mTvAddimg = finder.castView(view, R.id.tv_addimg, "field 'mTvAddimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtName = finder.castView(finder.<View>findRequiredView(source, R.id.et_name, "field 'mEtName'"), R.id.et_name, "field 'mEtName'");
    target.mPerName = finder.castView(finder.<View>findRequiredView(source, R.id.per_name, "field 'mPerName'"), R.id.per_name, "field 'mPerName'");
    target.mUserHead = finder.castView(finder.<View>findRequiredView(source, R.id.user_head, "field 'mUserHead'"), R.id.user_head, "field 'mUserHead'");
    view = finder.findRequiredView(source, R.id.rl_icon, "field 'mRlIcon' and method 'onViewClicked'");
    target.mRlIcon = finder.castView(view, R.id.rl_icon, "field 'mRlIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRace = finder.castView(finder.<View>findRequiredView(source, R.id.race, "field 'mRace'"), R.id.race, "field 'mRace'");
    target.mTvRace = finder.castView(finder.<View>findRequiredView(source, R.id.tv_race, "field 'mTvRace'"), R.id.tv_race, "field 'mTvRace'");
    view = finder.findRequiredView(source, R.id.rl_race, "field 'mRlRace' and method 'onViewClicked'");
    target.mRlRace = finder.castView(view, R.id.rl_race, "field 'mRlRace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTime = finder.castView(finder.<View>findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTime = finder.castView(finder.<View>findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.rl_time, "field 'mRlTime' and method 'onViewClicked'");
    target.mRlTime = finder.castView(view, R.id.rl_time, "field 'mRlTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTag = finder.castView(finder.<View>findRequiredView(source, R.id.tag, "field 'mTag'"), R.id.tag, "field 'mTag'");
    target.mTvTag = finder.castView(finder.<View>findRequiredView(source, R.id.tv_tag, "field 'mTvTag'"), R.id.tv_tag, "field 'mTvTag'");
    view = finder.findRequiredView(source, R.id.rl_tag, "field 'mRlTag' and method 'onViewClicked'");
    target.mRlTag = finder.castView(view, R.id.rl_tag, "field 'mRlTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtvCharacter = finder.castView(finder.<View>findRequiredView(source, R.id.tv_character, "field 'mtvCharacter'"), R.id.tv_character, "field 'mtvCharacter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mm, "field 'mTvMm' and method 'onViewClicked'");
    target.mTvMm = finder.castView(view, R.id.tv_mm, "field 'mTvMm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gg, "field 'mTvGg' and method 'onViewClicked'");
    target.mTvGg = finder.castView(view, R.id.tv_gg, "field 'mTvGg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_character is only a click source and no field is assigned, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.rl_character, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field drops the activity's references to the view tree. The click
    // listeners set in bind stay on the views and still hold target.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvImage = null;
    target.mTvAddimg = null;
    target.mEtName = null;
    target.mPerName = null;
    target.mUserHead = null;
    target.mRlIcon = null;
    target.mRace = null;
    target.mTvRace = null;
    target.mRlRace = null;
    target.mTvTime = null;
    target.mTvRight = null;
    target.mTime = null;
    target.mRlTime = null;
    target.mTag = null;
    target.mTvTag = null;
    target.mRlTag = null;
    target.mtvCharacter = null;
    target.mTvSave = null;
    target.mTvMm = null;
    target.mTvGg = null;
  }
}
