/*
 * Stand-in for AndroidPicker's cn.qqtheme.framework.util.ConvertUtils: a small replacement
 * written for this project.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

/**
 * Unit conversion used with the pickers.
 */
public class ConvertUtils {

    /**
     * Converts density-independent pixels to whole pixels, rounded.
     */
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
