/*
 * Binds the article screen's views into the activity's fields and sends clicks on the back icon,
 * cover image, add-image text, next button and race row to the activity's onViewClicked. bind
 * finds each view by id and casts it into its field. Clickable views also get a debouncing
 * listener, so a burst of taps calls the handler once. unbind nulls the eight stored fields.
 */
package com.example.www.momokaola.ui.add;

import android.view.View;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;

public class AddTxtActivity$$ViewBinder<T extends com.example.www.momokaola.ui.add.AddTxtActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given the field and method that need the view, so a layout without
    // iv_back fails here naming them.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    // Both the image and the add-image text lead to onViewClicked, which opens the same picture
    // picker for either.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addimg, "field 'mTvAddimg' and method 'onViewClicked'");
    target.mTvAddimg = finder.castView(view, R.id.tv_addimg, "field 'mTvAddimg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTitle = finder.castView(finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'"), R.id.et_title, "field 'mEtTitle'");
    target.mEtContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'"), R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRace = finder.castView(finder.findRequiredView(source, R.id.tv_race, "field 'mTvRace'"), R.id.tv_race, "field 'mTvRace'");
    // The race row only gets a listener and no field, which is why unbind leaves it alone.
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
   * unbind clears the fields but leaves the listeners on the views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvImage = null;
    target.mTvAddimg = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mTvNext = null;
    target.mTvRace = null;
  }
}
