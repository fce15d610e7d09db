/*
 * Fills each view field of a FindAdapter.TwoViewHolder from its inflated item_1p row, and clears
 * them again on unbind. bind resolves eleven ids, including the JZVideoPlayerStandard under
 * videoplayer and the image view under iv_image, and casts each view to its field's type. unbind
 * nulls the same eleven fields.
 */
package com.example.www.momokaola.ui.find.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.example.www.momokaola.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FindAdapter$TwoViewHolder$$ViewBinder<T extends FindAdapter.TwoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the row lacks the id, so the
    // single-media layout must contain all eleven ids.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = (ImageView) finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // The id tv_videotime is bound to the field named mTvViderTime.
    view = finder.findRequiredView(source, R.id.tv_videotime, "field 'mTvViderTime'");
    target.mTvViderTime = (TextView) finder.castView(view, R.id.tv_videotime, "field 'mTvViderTime'");
    view = finder.findRequiredView(source, R.id.tv_dis, "field 'mTvDis'");
    target.mTvDis = (TextView) finder.castView(view, R.id.tv_dis, "field 'mTvDis'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'mLayout'");
    target.mLayout = (RelativeLayout) finder.castView(view, R.id.rl_bg, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'mPlayer'");
    // The cast must match the JZVideoPlayerStandard view declared in the layout, or castView fails
    // with this description.
    target.mPlayer = (JZVideoPlayerStandard) finder.castView(view, R.id.videoplayer, "field 'mPlayer'");
    view = finder.findRequiredView(source, R.id.user_head, "field 'mUserHead'");
    target.mUserHead = (RoundedImageView) finder.castView(view, R.id.user_head, "field 'mUserHead'");
    view = finder.findRequiredView(source, R.id.tv_heart, "field 'mTvHeart'");
    target.mTvHeart = (TextView) finder.castView(view, R.id.tv_heart, "field 'mTvHeart'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    target.mTvCollect = (TextView) finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
  }

  /**
   * Runs after bind and releases every view reference the holder got from it.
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
