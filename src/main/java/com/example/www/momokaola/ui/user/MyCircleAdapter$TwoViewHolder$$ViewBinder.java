/*
 * Binds each TwoViewHolder field to its view in a single-media circle row, covering both the image
 * and the video player, and clears them on unbind.
 */
package com.example.www.momokaola.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;

public class MyCircleAdapter$TwoViewHolder$$ViewBinder<T extends MyCircleAdapter.TwoViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required, so item_1p must contain both iv_image and videoplayer. The adapter
   * only switches their visibility and never removes either one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast follow the same pattern as the grid binder. A missing id or a view of the
    // wrong class fails at bind time, and the error names the field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // The field name mTvViderTime is used as it stands, and it must match the holder's field
    // exactly.
    view = finder.findRequiredView(source, R.id.tv_videotime, "field 'mTvViderTime'");
    target.mTvViderTime = finder.castView(view, R.id.tv_videotime, "field 'mTvViderTime'");
    view = finder.findRequiredView(source, R.id.tv_dis, "field 'mTvDis'");
    target.mTvDis = finder.castView(view, R.id.tv_dis, "field 'mTvDis'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.rl_bg, "field 'mLayout'");
    // The view found under videoplayer must be a JZVideoPlayerStandard, because castView converts
    // it to the field's type.
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'mPlayer'");
    target.mPlayer = finder.castView(view, R.id.videoplayer, "field 'mPlayer'");
    view = finder.findRequiredView(source, R.id.user_head, "field 'mUserHead'");
    target.mUserHead = finder.castView(view, R.id.user_head, "field 'mUserHead'");
    view = finder.findRequiredView(source, R.id.tv_heart, "field 'mTvHeart'");
    target.mTvHeart = finder.castView(view, R.id.tv_heart, "field 'mTvHeart'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    target.mTvCollect = finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
  }

  /**
   * All eleven bound fields are nulled, the same set that bind fills.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvImage = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvViderTime = null;
    target.mTvDis = null;
    target.mLayout = null;
    target.mPlayer = null;
    target.mUserHead = null;
    target.mTvHeart = null;
    target.mTvCollect = null;
  }
}
