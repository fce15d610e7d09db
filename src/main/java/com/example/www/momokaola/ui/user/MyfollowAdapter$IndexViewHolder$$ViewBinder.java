/*
 * Finds the avatar, name, status text, grade text, follow icon and clickable follow area of one
 * follow-list row by id inside the row view and stores them on the holder, then sets all six back
 * to null on unbind. A missing id or a view of another type makes findRequiredView or castView
 * fail, and the given text names the field in the message. MyfollowAdapter.IndexViewHolder reaches
 * this through ButterKnife.bind in its constructor, so the lookups run once per inflated row, not
 * on every bind.
 */
package com.example.www.momokaola.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyfollowAdapter$IndexViewHolder$$ViewBinder<T extends MyfollowAdapter.IndexViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_head, "field 'mUserHead'");
    target.mUserHead = finder.<RoundedImageView>castView(view, R.id.user_head, "field 'mUserHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.<TextView>castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_stdus, "field 'mTvStdus'");
    target.mTvStdus = finder.<TextView>castView(view, R.id.tv_stdus, "field 'mTvStdus'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'");
    target.mTvGrade = finder.<TextView>castView(view, R.id.tv_grade, "field 'mTvGrade'");
    view = finder.findRequiredView(source, R.id.iv_follow, "field 'mIvFollow'");
    target.mIvFollow = finder.<ImageView>castView(view, R.id.iv_follow, "field 'mIvFollow'");
    // The ll_follow container is stored as mLinearLayout; the adapter puts the item click listener
    // on it rather than on the whole row.
    view = finder.findRequiredView(source, R.id.ll_follow, "field 'mLinearLayout'");
    target.mLinearLayout = finder.<LinearLayout>castView(view, R.id.ll_follow, "field 'mLinearLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mUserHead = null;
    target.mTvName = null;
    target.mTvStdus = null;
    target.mTvGrade = null;
    target.mIvFollow = null;
    target.mLinearLayout = null;
  }
}
