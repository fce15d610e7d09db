/*
 * Checks the must-read list against the server. The first test compares the rows with the API's
 * first page, pulls up to append page 2 (12 articles in all), and checks that the last row opens
 * WebActivity with the article's id. The second test destroys the screen while its one request is
 * held, then answers it and expects no RxJava error.
 */
package com.example.www.momokaola.ui.bring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;
import com.example.www.momokaola.ui.WebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/** The must-read list (MustRedActivity): first page, load-more, a row opens the article. */
public class MustRedActivityTest extends AppTestCase {

    @Test
    public void pagesArticlesAndOpensOne() {
        // BringFragment opens it without extras.
        final MustRedActivity activity = start(MustRedActivity.class, new Intent());
        waitForItems(activity.mRecyclerView, 10);
        // An empty token reads the article list the same way whatever the login.
        JsonArray first = call("article/findArticleByPage.do", "", "type", "", "petFamilyId", "", "pageNo", "1").getAsJsonArray("data");
        // Each row shows the article's "describe" text in tv_title.
        assertEquals(first.get(0).getAsJsonObject().get("describe").getAsString(), rowTitle(activity, 0));
        assertEquals(10, activity.mRecyclerView.getAdapter().getItemCount());

        // Pull up at the end of the list: the next page (the last two of the 12 articles) is appended.
        pullUp(activity.mRefreshLayout, activity.mRecyclerView);
        waitForItems(activity.mRecyclerView, 12);
        // Index 1 of page 2 is the 12th article, shown at position 11.
        JsonObject last = call("article/findArticleByPage.do", "", "type", "", "petFamilyId", "", "pageNo", "2")
                .getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals(last.get("describe").getAsString(), rowTitle(activity, 11));

        row(activity.mRecyclerView, 11).findViewById(R.id.rlbg).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("article", web.getStringExtra("type"));
        assertEquals(last.get("articleId").getAsString(), web.getStringExtra("id"));
        // The "&" after the id stops a shorter id matching a longer one, as id 1 would inside 12.
        assertTrue(web.getStringExtra("url").contains("article-details.html?id=" + last.get("articleId").getAsString() + "&"));
    }

    @Test
    public void answerAfterLeavingTheScreenIsNoError() {
        List<Runnable> held = holdRequests();
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        // Exactly one request, the first page, is held while the screen goes from setup to
        // destroy.
        Robolectric.buildActivity(MustRedActivity.class, new Intent()).setup().pause().stop().destroy();
        assertEquals(1, held.size());
        held.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", errors.toString());
    }

    private static String rowTitle(MustRedActivity activity, int position) {
        return ((TextView) row(activity.mRecyclerView, position).findViewById(R.id.tv_title)).getText().toString();
    }
}
