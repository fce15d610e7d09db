/*
 * Shows a multi-choice AlertDialog over a caller-owned list of maps and writes the choices back
 * into that same list. show builds the labels and initial checks from the maps, a local checked
 * array tracks toggles while the dialog is open, and the positive button copies that array into
 * each map before calling the callback. Cancelling leaves the maps untouched.
 */
package com.example.www.momokaola.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.example.www.momokaola.R;

import java.util.HashMap;
import java.util.List;

/**
 * Multi-choice dialog over a list of maps: shows each map's displayKey value, checked when its
 * "flag" is Boolean true. On confirm it stores the Boolean "flag" in every map and hands the
 * list to the callback.
 */
public class DialogMultiWheel {

    private Context mContext;
    private String mTitle;
    /**
     * Shared with the caller: confirming changes these maps in place.
     */
    private List<HashMap<String, Object>> mList;
    private String mDisplayKey;
    private OnChangedCallback mCallback;

    public DialogMultiWheel(Context context, String title, List<HashMap<String, Object>> list,
                            String displayKey, OnChangedCallback callback) {
        mContext = context;
        mTitle = title;
        mList = list;
        mDisplayKey = displayKey;
        mCallback = callback;
    }

    public void show() {
        String[] items = new String[mList.size()];
        // Index i here matches map i of mList; the list must not change size while the dialog is
        // shown.
        final boolean[] checked = new boolean[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            items[i] = String.valueOf(mList.get(i).get(mDisplayKey));
            // Anything other than Boolean.TRUE, including a missing key or the string "true",
            // starts unchecked.
            checked[i] = Boolean.TRUE.equals(mList.get(i).get("flag"));
        }
        new AlertDialog.Builder(mContext, R.style.AppDialogTheme)
                .setTitle(mTitle)
                .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < mList.size(); i++) {
                            // Every map gets a Boolean, so after one confirm each entry has a
                            // "flag" even if it had none before.
                            mList.get(i).put("flag", checked[i]);
                        }
                        mCallback.onValueChane(mList);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnChangedCallback {
        void onValueChane(List<HashMap<String, Object>> newLi);
    }
}
