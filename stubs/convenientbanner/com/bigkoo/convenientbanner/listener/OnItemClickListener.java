/*
 * Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.listener.OnItemClickListener: a
 * small replacement written for this project.
 */
package com.bigkoo.convenientbanner.listener;

/**
 * Told the position of a clicked banner page.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
