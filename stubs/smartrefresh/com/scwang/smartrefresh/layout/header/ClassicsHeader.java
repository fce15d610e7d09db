/*
 * Stands in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout); a small replacement
 * written for this project.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The refresh header: a centred line of text, hidden until a pull starts. SmartRefreshLayout
 * sets its text to the current state.
 */
public class ClassicsHeader extends TextView {

    /**
     * This header is plain text, whereas the library's ClassicsHeader also shows an arrow and a
     * progress icon.
     */
    public ClassicsHeader(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }
}
