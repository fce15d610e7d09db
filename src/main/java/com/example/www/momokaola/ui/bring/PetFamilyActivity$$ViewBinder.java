/*
 * Connects six PetFamilyActivity fields to their views in the layout: back button, title, list,
 * filter box, letter popup and side bar. Taps on the back button go to onViewClicked. A missing id
 * makes findRequiredView fail with the quoted description. unbind later sets every one of these
 * fields to null.
 */
package com.example.www.momokaola.ui.bring;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.www.momokaola.R;
import com.example.www.momokaola.widget.ClearEditText;
import com.example.www.momokaola.widget.SideBar;

public class PetFamilyActivity$$ViewBinder<T extends PetFamilyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves two bindings: the back button is stored in mIvBack and also given the
    // click listener, so the description names both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The listener goes on the same view that was just assigned to mIvBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'mFilterEdit'");
    target.mFilterEdit = finder.castView(view, R.id.filter_edit, "field 'mFilterEdit'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'mDialog'");
    target.mDialog = finder.castView(view, R.id.dialog, "field 'mDialog'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.sideBar, "field 'mSideBar'");
  }

  /**
   * Only the six fields are cleared; the listener stays attached to the back-button view.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mFilterEdit = null;
    target.mDialog = null;
    target.mSideBar = null;
  }
}
