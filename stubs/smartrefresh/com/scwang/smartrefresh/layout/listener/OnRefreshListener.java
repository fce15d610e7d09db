/*
 * Stands in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout); a small replacement
 * written for this project.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the user pulls to refresh, or on autoRefresh().
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
