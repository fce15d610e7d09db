/*
 * Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.holder.CBViewHolderCreator: a small
 * replacement written for this project.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Gives the banner the layout of a page and the holder for an inflated page.
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
