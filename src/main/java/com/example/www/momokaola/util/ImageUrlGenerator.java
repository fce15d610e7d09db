package com.example.www.momokaola.util;

import com.example.www.momokaola.api.RetrofitFactory;

/**
 * Turns the relative file paths the server returns into URLs on the file server
 * (RetrofitFactory.MOMO_IMAGE); absolute http(s) URLs and null are returned unchanged.
 */
public class ImageUrlGenerator {

    public static String getFullImageUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // Drops one leading slash, so "/upload/a.jpg" and "upload/a.jpg" give the same URL.
        return RetrofitFactory.MOMO_IMAGE + (path.startsWith("/") ? path.substring(1) : path);
    }
}
