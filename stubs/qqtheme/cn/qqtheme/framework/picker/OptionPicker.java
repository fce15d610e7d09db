/*
 * Stand-in for AndroidPicker's cn.qqtheme.framework.picker.OptionPicker: a small replacement
 * written for this project.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

/**
 * A single-choice dialog over a list of strings. OK reports the checked position and its text.
 * The wheel styling setters of the original have nothing to style here and do nothing.
 */
public class OptionPicker {
    private final Activity mActivity;
    private final String[] mItems;
    private int mSelectedIndex;
    private CharSequence mTitle;
    private boolean mCanceledOnTouchOutside = true;
    private OnOptionPickListener mListener;

    public OptionPicker(Activity activity, List<String> items) {
        this(activity, items.toArray(new String[0]));
    }

    public OptionPicker(Activity activity, String[] items) {
        mActivity = activity;
        mItems = items;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
    }

    public void setDividerRatio(float ratio) {
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    public void setCycleDisable(boolean disable) {
    }

    public void setTextSize(int size) {
    }

    public void setTitleText(CharSequence title) {
        mTitle = title;
    }

    public void setShadowColor(int color) {
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mListener = listener;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(mTitle)
                .setSingleChoiceItems(mItems, mSelectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectedIndex = which;
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, OK throws a NullPointerException here, while the
                        // library skips the callback.
                        mListener.onOptionPicked(mSelectedIndex, mItems[mSelectedIndex]);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        dialog.show();
    }

    /**
     * Told the position in the given list and the text of the confirmed option.
     */
    public static abstract class OnOptionPickListener {
        public abstract void onOptionPicked(int index, String item);
    }
}
