/*
 * Stands in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout); a small replacement
 * written for this project.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as the listeners receive it.
 */
public interface RefreshLayout {
}
