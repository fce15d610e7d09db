/*
 * Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.listener.OnPageChangeListener: a
 * small replacement written for this project.
 */
package com.bigkoo.convenientbanner.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Told the banner's scrolling and the position of the page it settles on.
 */
public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int position);
}
