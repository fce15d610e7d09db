/*
 * Stands in for MultiStateView (com.kennyc.view); a small replacement written for this project.
 */
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that shows its content child. The app never switches it to another state.
 */
public class MultiStateView extends FrameLayout {

    public MultiStateView(Context context, AttributeSet attrs) {
        // Unlike the library, the msv_ layout attributes are ignored.
        super(context, attrs);
    }
}
