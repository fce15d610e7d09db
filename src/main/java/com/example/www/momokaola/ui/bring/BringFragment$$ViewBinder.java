/*
 * Connects the fragment's inflated layout to its fields and its click handler. bind looks up
 * nineteen view ids under source and stores each view on target. Every view except the plain View
 * one is cast to its field's declared type. Seven of the views get a debounced listener that
 * passes the clicked view to target.onViewClicked, which tells them apart by id. unbind nulls the
 * same nineteen fields, so bind has to run after the layout is inflated and unbind once that view
 * is gone, as BringFragment does in onCreateView and onDestroyView.
 */
package com.example.www.momokaola.ui.bring;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.www.momokaola.R;

/**
 * T is bounded by BringFragment so that bind and unbind can write its package-visible fields
 * directly.
 */
public class BringFragment$$ViewBinder<T extends BringFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mConvenientBanner'");
    // castView converts the found view to the field's type, so a layout element of the wrong type
    // fails here at bind time rather than at first use.
    target.mConvenientBanner = finder.castView(view, R.id.convenientBanner, "field 'mConvenientBanner'");
    view = finder.findRequiredView(source, R.id.rv_ponit, "field 'mRvPonit'");
    target.mRvPonit = finder.castView(view, R.id.rv_ponit, "field 'mRvPonit'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rlbar, "field 'mRlbar'");
    target.mRlbar = finder.castView(view, R.id.rlbar, "field 'mRlbar'");
    // This description names both a field and a method because this view is stored and also gets a
    // click listener below.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a quick double tap is not delivered twice to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvm, "field 'mTvm'");
    target.mTvm = finder.castView(view, R.id.tvm, "field 'mTvm'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.rlprice, "field 'mRlprice'");
    target.mRlprice = finder.castView(view, R.id.rlprice, "field 'mRlprice'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
    view = finder.findRequiredView(source, R.id.rlbring, "field 'mRlbring' and method 'onViewClicked'");
    target.mRlbring = finder.castView(view, R.id.rlbring, "field 'mRlbring'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_bring, "field 'mRvBring'");
    target.mRvBring = finder.castView(view, R.id.rv_bring, "field 'mRvBring'");
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    // The divider's field is a plain View, so the found view is stored without a cast.
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.tv_servicemore, "field 'mTvServicemore'");
    target.mTvServicemore = finder.castView(view, R.id.tv_servicemore, "field 'mTvServicemore'");
    view = finder.findRequiredView(source, R.id.rlservice, "field 'mRlservice' and method 'onViewClicked'");
    target.mRlservice = finder.castView(view, R.id.rlservice, "field 'mRlservice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rllayout, "field 'mRllayout'");
    target.mRllayout = finder.castView(view, R.id.rllayout, "field 'mRllayout'");
    view = finder.findRequiredView(source, R.id.rladd, "field 'mRladd' and method 'onViewClicked'");
    target.mRladd = finder.castView(view, R.id.rladd, "field 'mRladd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_face, "field 'mLlFace' and method 'onViewClicked'");
    target.mLlFace = finder.castView(view, R.id.ll_face, "field 'mLlFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hos, "field 'mLlHos' and method 'onViewClicked'");
    target.mLlHos = finder.castView(view, R.id.ll_hos, "field 'mLlHos'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_food, "field 'mLlFood' and method 'onViewClicked'");
    target.mLlFood = finder.castView(view, R.id.ll_food, "field 'mLlFood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, dropping the fragment's references to the destroyed view
   * hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.mConvenientBanner = null;
    target.mRvPonit = null;
    target.mTvTitle = null;
    target.mRlbar = null;
    target.mTvAdd = null;
    target.mTvm = null;
    target.mTvPrice = null;
    target.mRlprice = null;
    target.mTvMore = null;
    target.mRlbring = null;
    target.mRvBring = null;
    target.mLine = null;
    target.mTvServicemore = null;
    target.mRlservice = null;
    target.mRllayout = null;
    target.mRladd = null;
    target.mLlFace = null;
    target.mLlHos = null;
    target.mLlFood = null;
  }
}
