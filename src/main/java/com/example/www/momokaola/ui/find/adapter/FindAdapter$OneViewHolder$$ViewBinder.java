/*
 * Fills each view field of a FindAdapter.OneViewHolder from its inflated item_3p row, and clears
 * them again on unbind. bind looks up nine ids in the row and casts each view to its field's type.
 * unbind nulls the same nine fields.
 */
package com.example.www.momokaola.ui.find.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FindAdapter$OneViewHolder$$ViewBinder<T extends FindAdapter.OneViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the row,
    // so the layout must hold every one of these ids.
    view = finder.findRequiredView(source, R.id.user_head, "field 'mUserHead'");
    // castView checks the found view against the field's type and uses the same description in its
    // error.
    target.mUserHead = (RoundedImageView) finder.castView(view, R.id.user_head, "field 'mUserHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_heart, "field 'mTvHeart'");
    target.mTvHeart = (TextView) finder.castView(view, R.id.tv_heart, "field 'mTvHeart'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    target.mTvCollect = (TextView) finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
    view = finder.findRequiredView(source, R.id.tv_dis, "field 'mTvDis'");
    target.mTvDis = (TextView) finder.castView(view, R.id.tv_dis, "field 'mTvDis'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'mLayout'");
    target.mLayout = (RelativeLayout) finder.castView(view, R.id.rl_bg, "field 'mLayout'");
  }

  /**
   * Called after bind; nulling every field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mUserHead = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvHeart = null;
    target.mTvCollect = null;
    target.mTvDis = null;
    target.mLayout = null;
  }
}
