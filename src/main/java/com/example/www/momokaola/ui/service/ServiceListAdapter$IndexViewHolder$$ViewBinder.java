/*
 * Binds the fifteen widget fields of a service-list row holder to views in an inflated row, then
 * clears them again. The holder's constructor calls ButterKnife.bind, which runs bind, and unbind
 * sets every field back to null so the holder stops referencing its views.
 */
package com.example.www.momokaola.ui.service;

import android.view.View;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;

public class ServiceListAdapter$IndexViewHolder$$ViewBinder<T extends ServiceListAdapter.IndexViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of calls looks up one view by its id in source and casts it to the field's
    // declared type. ButterKnife fails with an error that carries the quoted field description if
    // the id is absent or the view has a different type.
    View view;
    view = finder.findRequiredView(source, R.id.user_head, "field 'mUserHead'");
    target.mUserHead = finder.castView(view, R.id.user_head, "field 'mUserHead'");
    view = finder.findRequiredView(source, R.id.tv_appointment, "field 'mTvAppointment'");
    target.mTvAppointment = finder.castView(view, R.id.tv_appointment, "field 'mTvAppointment'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tag1, "field 'mTvTag1'");
    target.mTvTag1 = finder.castView(view, R.id.tv_tag1, "field 'mTvTag1'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
    target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.images, "field 'mImages'");
    target.mImages = finder.castView(view, R.id.images, "field 'mImages'");
    view = finder.findRequiredView(source, R.id.tv_isTop, "field 'mTvIsTop'");
    target.mTvIsTop = finder.castView(view, R.id.tv_isTop, "field 'mTvIsTop'");
    view = finder.findRequiredView(source, R.id.tv_isCollection, "field 'mTvIsCollection'");
    target.mTvIsCollection = finder.castView(view, R.id.tv_isCollection, "field 'mTvIsCollection'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.ratingbar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.llbg, "field 'mllBg'");
    target.mllBg = finder.castView(view, R.id.llbg, "field 'mllBg'");
  }

  /**
   * Nulls exactly the fields that bind assigned. After this, any use of the holder's widgets fails
   * until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mUserHead = null;
    target.mTvAppointment = null;
    target.mTvTitle = null;
    target.mTvTag1 = null;
    target.mTvPhone = null;
    target.mTvDistance = null;
    target.mTvScore = null;
    target.mTvContent = null;
    target.mIvImage = null;
    target.mImages = null;
    target.mTvIsTop = null;
    target.mTvIsCollection = null;
    target.mTvComment = null;
    target.mRatingBar = null;
    target.mllBg = null;
  }
}
