package com.example.www.momokaola.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;
import com.example.www.momokaola.ui.WebActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Job 9: MyCircleActivity lists the user's posts, likes and collects them, opens one, reloads after it is deleted, and closes on back. */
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
        assertEquals("t9 second", title(activity.mRecyclerView, 0));
        assertEquals("t9 first", title(activity.mRecyclerView, 1));

        row(activity.mRecyclerView, 1).findViewById(R.id.tv_heart).performClick();
        waitFor(() -> row(activity.mRecyclerView, 1).findViewById(R.id.tv_heart).isSelected());
        row(activity.mRecyclerView, 1).findViewById(R.id.tv_collect).performClick();
        waitFor(() -> row(activity.mRecyclerView, 1).findViewById(R.id.tv_collect).isSelected());
        assertEquals("1", ((TextView) row(activity.mRecyclerView, 1).findViewById(R.id.tv_collect)).getText().toString());
        JsonObject stored = call("circle/findCircle.do", token, "pageNo", "1").getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals(1, stored.get("isPraise").getAsInt());
        assertEquals(1, stored.get("collectNum").getAsInt());

        row(activity.mRecyclerView, 0).findViewById(R.id.rl_bg).performClick();
        Intent web = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("mycircle", web.getStringExtra("type"));
        String id = web.getStringExtra("id");
        assertEquals(activity.mList.get(0).circleId, id);
        assertEquals("1", call("circle/deleteCircle.do", token, "id", id).get("code").getAsString());
        shadowOf(activity).receiveResult(web, 1, null);
        waitFor(() -> activity.mList.size() == 1);
        assertEquals("t9 first", title(activity.mRecyclerView, 0));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable
    }

    private static String title(RecyclerView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.tv_title)).getText().toString();
    }
}
