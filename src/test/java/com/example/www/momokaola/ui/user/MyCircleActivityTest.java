/*
 * Checks MyCircleActivity against posts created through server calls. Two new posts must appear
 * newest first, and liking and collecting a row must update both its views and the server record.
 * Tapping a row opens WebActivity for a result with type mycircle and the row's id, and a result
 * of 1 after that post is deleted makes the list reload with one row. The other tests check two
 * things: a load-more that failed offline is asked for again once online, and MyCircleAdapter
 * clears a reused holder's photo list for a photo post without images.
 */
package com.example.www.momokaola.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;
import com.example.www.momokaola.bean.find.Circle;
import com.example.www.momokaola.ui.WebActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** MyCircleActivity lists the user's posts, likes and collects them, opens one, reloads after it is deleted, and closes on back. */
public class MyCircleActivityTest extends AppTestCase {

    @Test
    public void listsPostsTogglesOpensAndReloadsAfterDelete() {
        String token = login("13800000018", "123456");
        call("circle/addCircle.do", token, "releaseType", "1", "labelid", "2", "title", "t9 first",
                "coverImage", "img/t9.jpg", "content", "t9 one");
        call("circle/addCircle.do", token, "releaseType", "2", "labelid", "2", "imgJson", "[\"img/t9a.jpg\"]",
                "content", "t9 second");
        final MyCircleActivity activity = start(MyCircleActivity.class, null);
        waitForItems(activity.mRecyclerView, 2);
        // The post added last comes first, so row 0 is the releaseType 2 post and row 1 the
        // releaseType 1 post titled "t9 first".
        assertEquals("t9 second", title(activity.mRecyclerView, 0));
        assertEquals("t9 first", title(activity.mRecyclerView, 1));

        row(activity.mRecyclerView, 1).findViewById(R.id.tv_heart).performClick();
        waitFor(() -> row(activity.mRecyclerView, 1).findViewById(R.id.tv_heart).isSelected());
        row(activity.mRecyclerView, 1).findViewById(R.id.tv_collect).performClick();
        waitFor(() -> row(activity.mRecyclerView, 1).findViewById(R.id.tv_collect).isSelected());
        assertEquals("1", ((TextView) row(activity.mRecyclerView, 1).findViewById(R.id.tv_collect)).getText().toString());
        // The server record at index 1 of page 1 is checked, matching row 1 on screen, to show
        // that the like and collect were saved and not only drawn.
        JsonObject stored = call("circle/findCircle.do", token, "pageNo", "1").getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals(1, stored.get("isPraise").getAsInt());
        assertEquals(1, stored.get("collectNum").getAsInt());

        row(activity.mRecyclerView, 0).findViewById(R.id.rl_bg).performClick();
        Intent web = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("mycircle", web.getStringExtra("type"));
        String id = web.getStringExtra("id");
        assertEquals(activity.mList.get(0).circleId, id);
        // The post is deleted on the server before the result is delivered, so the reload that
        // follows can only find the other post.
        assertEquals("1", call("circle/deleteCircle.do", token, "id", id).get("code").getAsString());
        // Result code 1 with no data intent makes the activity reload; with one post gone, the
        // list drops from two rows to one.
        shadowOf(activity).receiveResult(web, 1, null);
        waitFor(() -> activity.mList.size() == 1);
        assertEquals("t9 first", title(activity.mRecyclerView, 0));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable
    }

    /**
     * Eleven posts give ten rows on page 1 and one on page 2. The pull-up tried offline must leave
     * mPage back at 1, and the next pull-up online must then load the eleventh row.
     */
    @Test
    @Config(qualifiers = "h5000dp") // page 1 fits on the screen, so the list is at its end
    public void aFailedLoadMoreIsAskedForAgain() {
        String token = login("13800000018", "123456");
        for (int i = 0; i < 11; i++) {
            call("circle/addCircle.do", token, "releaseType", "1", "labelid", "2", "title", "t9 more " + i,
                    "coverImage", "img/t9.jpg", "content", "t9 more");
        }
        try {
            final MyCircleActivity activity = start(MyCircleActivity.class, null);
            // Newest first, row 0 is "t9 more 10" and row 9 is "t9 more 1", which leaves "t9 more
            // 0" for page 2.
            waitForItems(activity.mRecyclerView, 10);
            assertEquals("t9 more 1", title(activity.mRecyclerView, 9)); // the last row of page 1
            goOffline();
            pullUp(activity.mRefreshLayout, activity.mRecyclerView);
            // mPage back at 1 shows the failed page 2 was not counted as loaded, so the next
            // pull-up asks for page 2 again.
            waitFor(() -> activity.mPage == 1);
            goOnline();
            pullUp(activity.mRefreshLayout, activity.mRecyclerView);
            waitForItems(activity.mRecyclerView, 11);
        } finally {
            // The cleanup deletes the current first post eleven times, removing the posts this
            // test added. It runs even when an assertion above fails.
            for (int i = 0; i < 11; i++) {
                call("circle/deleteCircle.do", token, "id", call("circle/findCircle.do", token, "pageNo", "1")
                        .getAsJsonArray("data").get(0).getAsJsonObject().get("circleId").getAsString());
            }
        }
    }

    /**
     * A photo post with two images is bound, then a photo post whose circleImgs is left unset is
     * bound to the same holder. The nested list must then show no items, whether its adapter is
     * empty or absent.
     */
    @Test
    public void aPhotoPostWithoutImagesShowsNoPhotosOfTheRowBefore() {
        Circle photos = new Circle();
        photos.releaseType = 2;
        photos.circleImgs = new ArrayList<>(Arrays.asList("img/a.jpg", "img/b.jpg"));
        Circle none = new Circle();
        none.releaseType = 2;
        MyCircleAdapter adapter = new MyCircleAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(photos, none));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()),
                adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1); // the holder is reused for the next row
        RecyclerView.Adapter shown = ((RecyclerView) holder.itemView.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(0, shown == null ? 0 : shown.getItemCount());
    }

    /**
     * Reads the tv_title text of row i of the list.
     */
    private static String title(RecyclerView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.tv_title)).getText().toString();
    }
}
