/*
 * Each test logs in through the stub server, opens WebActivity with the extras its callers build,
 * clicks a control and waits on the main looper. It then checks the result on screen and, where
 * needed, by asking the server directly. The first collects article 3 and finds it in the
 * collection; the second expects the server's refusal as a toast with the button still unselected;
 * the third creates a post, deletes it from its page and checks that it is gone.
 */
package com.example.www.momokaola.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The web page loads its url, collects an article (or shows why the server refused) and deletes the user's own post. */
public class WebActivityTest extends AppTestCase {

    @Test
    public void articlePageLoadsUrlAndCollects() {
        String token = login("13800000004", "123456");
        String url = "https://h5.app.example/apph5/article-details.html?id=3&token=" + token;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("type", "article").putExtra("id", "3").putExtra("collect", 0).putExtra("url", url);
        final WebActivity activity = start(WebActivity.class, intent);
        // The url is only passed through the intent, so the WebView must have been asked to load
        // exactly this string.
        assertEquals(url, shadowOf(activity.mWebview).getLastLoadedUrl());
        assertFalse(activity.mTvCollect.isSelected());

        activity.mTvCollect.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.mTvCollect.isSelected();
            }
        });
        // The collection can hold several entries, so the loop ORs a match over all of them
        // instead of checking only the first.
        boolean listed = false;
        for (JsonElement e : call("user/getCollection.do", token, "type", "1", "pageNo", "1").getAsJsonArray("data")) {
            listed |= "3".equals(e.getAsJsonObject().getAsJsonObject("articleInfo").get("articleId").getAsString());
        }
        assertTrue(listed);
    }

    @Test
    public void collectRefusedByTheServerShowsItsMessage() {
        login("13800000004", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("type", "circle").putExtra("id", "999999").putExtra("collect", 0).putExtra("url", "https://h5.app.example/apph5/x.html");
        WebActivity activity = start(WebActivity.class, intent);

        activity.mTvCollect.performClick();
        waitForToast("内容不存在");
        assertFalse(activity.mTvCollect.isSelected());
    }

    @Test
    public void myPostPageDeletesThePost() {
        String token = login("13800000006", "123456");
        // Creates the post through the server directly, then takes the id of the first post on
        // page 1, which the test expects to be the new one.
        call("circle/addCircle.do", token, "releaseType", "2", "imgJson", "[\"a.jpg\"]", "content", "to delete", "labelid", "1");
        String id = call("circle/findCircle.do", token, "pageNo", "1").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("circleId").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("type", "mycircle").putExtra("id", id).putExtra("url", "https://h5.app.example/apph5/find-article-details.html?id=" + id);
        final WebActivity activity = start(WebActivity.class, intent);

        activity.findViewById(R.id.tv_delete).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(1, shadowOf(activity).getResultCode());
        JsonArray mine = call("circle/findCircle.do", token, "pageNo", "1").getAsJsonArray("data");
        // Every post on page 1 is checked, so the deleted id must be absent from all of them.
        for (JsonElement e : mine) {
            assertFalse(id.equals(e.getAsJsonObject().get("circleId").getAsString()));
        }
    }
}
