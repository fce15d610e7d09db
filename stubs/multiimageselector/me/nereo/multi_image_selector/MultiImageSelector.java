/*
 * Stand-in for multi-image-selector's me.nereo.multi_image_selector.MultiImageSelector: a small
 * replacement written for this project.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Builder that opens MultiImageSelectorActivity in single or multi mode. The picked file paths
 * come back to onActivityResult as the string list extra "select_result".
 */
public class MultiImageSelector {
    private boolean mMulti;
    private int mCount;

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /**
     * Most images that multi mode lets the user check.
     */
    public MultiImageSelector count(int max) {
        mCount = max;
        return this;
    }

    public MultiImageSelector multi() {
        mMulti = true;
        return this;
    }

    public MultiImageSelector single() {
        mMulti = false;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_MULTI, mMulti);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_COUNT, mCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
