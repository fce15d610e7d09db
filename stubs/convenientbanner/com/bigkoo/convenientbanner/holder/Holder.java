/*
 * Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.holder.Holder: a small replacement
 * written for this project.
 */
package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder of one banner page: finds its views once, then shows each page's data.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
