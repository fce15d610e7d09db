/*
 * Stands in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout); a small replacement
 * written for this project.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the user pulls up at the end of the content to load more.
 */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
