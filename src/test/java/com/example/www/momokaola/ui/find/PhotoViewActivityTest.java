/*
 * Starts PhotoViewActivity with three picture paths and position 2, checks that the pager holds
 * three pages and shows the third, then sends a tap to a page view and expects the screen to be
 * finishing. The down and up events share one point and are 50 ms apart, and the looper is
 * advanced a second so tap handling posted with a delay has run before isFinishing is read.
 */
package com.example.www.momokaola.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.www.momokaola.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The photo viewer opens at the tapped picture, one page each, and a tap on the photo closes it. */
public class PhotoViewActivityTest extends AppTestCase {

    @Test
    public void opensAtPositionAndClosesOnTap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putStringArrayListExtra("data", new ArrayList<>(Arrays.asList("upload/a.jpg", "upload/b.jpg", "upload/c.jpg")))
                .putExtra("currentPosition", 2).putExtra("type", 1);
        PhotoViewActivity activity = start(PhotoViewActivity.class, intent);
        assertEquals(3, activity.mViewpager.getAdapter().getCount());
        assertEquals(2, activity.mViewpager.getCurrentItem());

        // getChildAt(0) is the first attached page view; the tap goes to its centre.
        View photo = activity.mViewpager.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Running the looper a second ahead lets handling scheduled after the up event fire before
        // the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }
}
