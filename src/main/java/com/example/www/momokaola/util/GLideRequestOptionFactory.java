package com.example.www.momokaola.util;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.example.www.momokaola.R;

/**
 * Glide options shared by the image views: the default user icon while loading and on error.
 */
public class GLideRequestOptionFactory {

    /**
     * The same icon is placeholder and error image, so a failed load looks like one still loading.
     */
    public static RequestOptions getDefaultUserIcon(Context context) {
        return new RequestOptions()
                .placeholder(R.mipmap.ic_default_user)
                .error(R.mipmap.ic_default_user);
    }
}
