/*
 * Binds the picture-post screen's views into the activity's fields and sends clicks on the back
 * icon, the add button and the race row to the activity's onViewClicked. bind looks each view up
 * by id and casts it into its field, adding a debouncing click listener to the three clickable
 * views. unbind nulls the same six fields.
 */
package com.example.www.momokaola.ui.add;

import android.view.View;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;

public class AddPicTopicActivity$$ViewBinder<T extends com.example.www.momokaola.ui.add.AddPicTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given the field and method that need the view, so a layout without
    // iv_back fails here with that description.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The debouncing listener makes rapid repeat taps on one view call onViewClicked only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvRace = finder.castView(finder.findRequiredView(source, R.id.tv_race, "field 'mTvRace'"), R.id.tv_race, "field 'mTvRace'");
    target.mEtContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'"), R.id.et_content, "field 'mEtContent'");
    target.mGvGridview = finder.castView(finder.findRequiredView(source, R.id.gv_gridview, "field 'mGvGridview'"), R.id.gv_gridview, "field 'mGvGridview'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The race row only gets a click listener and is not stored in a field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.rl_race, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind clears only the fields and leaves the click listeners on the views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRace = null;
    target.mEtContent = null;
    target.mGvGridview = null;
    target.mTvAdd = null;
  }
}
