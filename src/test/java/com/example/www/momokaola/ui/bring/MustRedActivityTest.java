package com.example.www.momokaola.ui.bring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;
import com.example.www.momokaola.ui.WebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Job 3: the must-read list (MustRedActivity): first page, load-more, a row opens the article. */
public class MustRedActivityTest extends AppTestCase {

    @Test
    public void pagesArticlesAndOpensOne() {
        // BringFragment opens it without extras.
        final MustRedActivity activity = start(MustRedActivity.class, new Intent());
        waitForItems(activity.mRecyclerView, 10);
        JsonArray first = call("article/findArticleByPage.do", "", "type", "", "petFamilyId", "", "pageNo", "1").getAsJsonArray("data");
        assertEquals(first.get(0).getAsJsonObject().get("describe").getAsString(), rowTitle(activity, 0));
        assertEquals(10, activity.mRecyclerView.getAdapter().getItemCount());

        // Pull up at the end of the list: the next page (the last two of the 12 articles) is appended.
        activity.mRecyclerView.scrollToPosition(9);
        layout(activity);
        pullUp(activity.mRefreshLayout);
        waitForItems(activity.mRecyclerView, 12);
        JsonObject last = call("article/findArticleByPage.do", "", "type", "", "petFamilyId", "", "pageNo", "2")
                .getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals(last.get("describe").getAsString(), rowTitle(activity, 11));

        activity.mRecyclerView.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.rlbg).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("article", web.getStringExtra("type"));
        assertEquals(last.get("articleId").getAsString(), web.getStringExtra("id"));
        assertTrue(web.getStringExtra("url").contains("article-details.html?id=" + last.get("articleId").getAsString() + "&"));
    }

    private static String rowTitle(MustRedActivity activity, int position) {
        activity.mRecyclerView.scrollToPosition(position);
        layout(activity);
        View row = activity.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    private static void layout(MustRedActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** A finger drag upwards over the refresh layout: down, two moves, up. */
    private static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {view.getHeight() - 50, view.getHeight() - 250, view.getHeight() - 450, view.getHeight() - 450};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
