package com.example.www.momokaola.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.www.momokaola.AppLication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picked picture before upload: scales it down so its long side is at most about
 * 1280 px and writes it as a JPEG into the app's cache dir.
 */
public class ImageScalUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * Returns the compressed copy, or the original file when it cannot be decoded or written.
     */
    public static File scal(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds only: reads width and height without allocating the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until the long side fits, e.g. 3000 px: 3000/2 = 1500 is still over, 3000/4 =
        // 750, so sampleSize is 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            // An undecodable file is returned as is rather than failing the upload.
            return new File(path);
        }
        try {
            // Each call writes a new, uniquely named file in the cache dir.
            File file = File.createTempFile("scal", ".jpg", AppLication.getInstance().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 80 of 100; the copy is JPEG whatever the input format was.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file;
        } catch (IOException e) {
            return new File(path);
        } finally {
            // Runs on both the success and the IOException path, after the stream is closed.
            bitmap.recycle();
        }
    }
}
