package com.example.www.momokaola;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.example.www.momokaola.api.Const;
import com.example.www.momokaola.ui.LoginActivity;
import com.example.www.momokaola.util.SharedPreferenceUtils;

/**
 * Checks the stored login type before screens that need a logged-in user.
 */
public class CheckLoginStatus {

    /**
     * Returns true when the user is logged in (login type "1"); otherwise shows a toast if
     * showToast is set, opens LoginActivity if toLogin is set, and returns false.
     */
    public static boolean checkStatus(Context context, boolean showToast, boolean toLogin) {
        // Only the exact string "1" counts as logged in; a missing value reads as "" and means
        // logged out.
        if ("1".equals(SharedPreferenceUtils.getString(Const.LOGINTYPE, ""))) {
            return true;
        }
        if (showToast) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
        }
        if (toLogin) {
            // The login screen opens on top, but false is still returned, so callers stop here.
            context.startActivity(new Intent(context, LoginActivity.class));
        }
        return false;
    }
}
