/*
 * Reads and writes string settings in the private "momokaola" preferences file, fetched through
 * the application instance on each call so callers need no Context.
 */
package com.example.www.momokaola.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.www.momokaola.AppLication;

/**
 * String settings of the app (token, login type) in one SharedPreferences file.
 */
public class SharedPreferenceUtils {

    private static final String NAME = "momokaola";

    private static SharedPreferences preferences() {
        return AppLication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background, but the new value is already visible to
        // getString.
        preferences().edit().putString(key, value).apply();
    }
}
