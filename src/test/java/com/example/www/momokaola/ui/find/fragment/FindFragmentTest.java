/*
 * Drives the find tab of MainActivity against a live server reached through login() and call().
 * openFindTab() selects the tab and fetches FindFragment by tag "1", and page() waits until the
 * pager has created the fragment at a position. Entries are compared by id through ids(), which
 * reads the article id or the circle id depending on relateType, while serverIds() pages through
 * the server's feed for one type to build the set a race tab must not overlap. The second test
 * posts its own video and photo first, so the rows it inspects are known.
 */
package com.example.www.momokaola.ui.find.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.MainActivity;
import com.example.www.momokaola.R;
import com.example.www.momokaola.bean.find.FindEntity;
import com.example.www.momokaola.ui.WebActivity;
import com.example.www.momokaola.ui.find.PhotoViewActivity;
import com.example.www.momokaola.ui.search.SearchActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.jzvd.JZVideoPlayerStandard;

/** The find tab's feed pages, race tabs and search entry, and its rows' like, collect, open, image and video. */
public class FindFragmentTest extends AppTestCase {

    @Test
    public void feedPagesAndRaceTabsShowOnlyTheirRace() {
        login("13800000015", "123456");
        FindFragment find = openFindTab();
        RecommendFragment picks = page(find, 0);
        // The first page holds ten entries; a pull-up loads the next, and a set of twenty distinct
        // ids shows the second page repeats none of the first.
        waitForItems(picks.mRecyclerView, 10);
        assertEquals(10, picks.mList.size());
        pullUp(picks.mRefreshLayout, picks.mRecyclerView);
        waitForItems(picks.mRecyclerView, 20);
        assertEquals(20, new HashSet<>(ids(picks.mList)).size());

        // Tab 1 must share no id with the server's type "1" feed, and its search icon opens
        // SearchActivity with searchtype "2".
        find.mTab.getTabAt(1).performClick();
        RecommendFragment cats = page(find, 1);
        waitForItems(cats.mRecyclerView, 1);
        assertTrue(Collections.disjoint(ids(cats.mList), serverIds("1")));
        find.getView().findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(find.getActivity()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("2", search.getStringExtra("searchtype"));

        // Tab 2 is the mirror case: no id from the type "2" feed, and searchtype "1" for its
        // search.
        find.mTab.getTabAt(2).performClick();
        RecommendFragment dogs = page(find, 2);
        waitForItems(dogs.mRecyclerView, 1);
        assertTrue(Collections.disjoint(ids(dogs.mList), serverIds("2")));
        find.getView().findViewById(R.id.iv_search).performClick();
        assertEquals("1", shadowOf(find.getActivity()).getNextStartedActivity().getStringExtra("searchtype"));
    }

    @Test
    public void rowLikeCollectOpenImageAndVideo() {
        String token = login("13800000016", "123456");
        // Posts a video (releaseType "3") and then a photo (releaseType "1"); the later photo is
        // expected at row 0 and the video at row 1.
        call("circle/addCircle.do", token, "releaseType", "3", "labelid", "1", "vedioUrl", "video/t7.mp4",
                "vedioTime", "00:05", "coverImage", "img/t7v.jpg", "content", "t7 video");
        call("circle/addCircle.do", token, "releaseType", "1", "labelid", "1", "title", "t7 photo",
                "coverImage", "img/t7.jpg", "content", "t7");
        final RecommendFragment picks = page(openFindTab(), 0);
        waitForItems(picks.mRecyclerView, 2);
        assertEquals("t7 photo", ((TextView) row(picks.mRecyclerView, 0).findViewById(R.id.tv_title)).getText().toString());
        String id = picks.mList.get(0).circleInfo.circleId;

        // Like and collect redraw the row only after the server answers, so each is polled through
        // isSelected; on a fresh post both counts then read 1.
        row(picks.mRecyclerView, 0).findViewById(R.id.tv_heart).performClick();
        waitFor(() -> row(picks.mRecyclerView, 0).findViewById(R.id.tv_heart).isSelected());
        row(picks.mRecyclerView, 0).findViewById(R.id.tv_collect).performClick();
        waitFor(() -> row(picks.mRecyclerView, 0).findViewById(R.id.tv_collect).isSelected());
        assertEquals("1", ((TextView) row(picks.mRecyclerView, 0).findViewById(R.id.tv_heart)).getText().toString());
        assertEquals("1", ((TextView) row(picks.mRecyclerView, 0).findViewById(R.id.tv_collect)).getText().toString());
        // The server's copy is read back through the type "-2" search to check the flags were
        // stored, not only drawn on the row.
        JsonObject stored = call("circle/getCircleBySearch.do", token, "type", "-2", "search", "", "pageNo", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("circleInfo");
        assertEquals(id, stored.get("circleId").getAsString());
        assertEquals(1, stored.get("isPraise").getAsInt());
        assertEquals(1, stored.get("isCollect").getAsInt());

        // Opening the row passes the collected state as 1 and a page URL built from the post id
        // and the user's token.
        row(picks.mRecyclerView, 0).findViewById(R.id.rl_bg).performClick();
        Intent web = shadowOf(picks.getActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("circle", web.getStringExtra("type"));
        assertEquals(id, web.getStringExtra("id"));
        assertEquals(1, web.getIntExtra("collect", 0));
        assertTrue(web.getStringExtra("url").contains("find-article-details.html?id=" + id + "&token=" + token));

        // The image opens the photo viewer with the post's cover path as its first picture.
        row(picks.mRecyclerView, 0).findViewById(R.id.iv_image).performClick();
        Intent photo = shadowOf(picks.getActivity()).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("img/t7.jpg", photo.getStringArrayListExtra("data").get(0));

        // The video row shows the player and hides the image, and the player's URL is BASE joined
        // with the posted relative path.
        View video = row(picks.mRecyclerView, 1);
        JZVideoPlayerStandard player = video.findViewById(R.id.videoplayer);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertFalse(video.findViewById(R.id.iv_image).isShown());
        assertEquals(BASE + "video/t7.mp4", player.getCurrentUrl());
    }

    private static FindFragment openFindTab() {
        // MainActivity starts without an intent; tv_tab_find shows the find tab, whose fragment is
        // registered under tag "1".
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tv_tab_find).performClick();
        return (FindFragment) main.getSupportFragmentManager().findFragmentByTag("1");
    }

    private static RecommendFragment page(FindFragment find, int position) {
        // FragmentPagerItemAdapter.getPage returns null until the pager has created that page, so
        // the lookup is polled first.
        final FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) find.mViewpager.getAdapter();
        waitFor(() -> adapter.getPage(position) != null);
        return (RecommendFragment) adapter.getPage(position);
    }

    private static List<String> ids(List<FindEntity> list) {
        List<String> out = new ArrayList<>();
        for (FindEntity e : list) {
            // relateType 1 marks an article, whose id lives in articleInfo; any other value reads
            // circleInfo.
            out.add(e.relateType == 1 ? e.articleInfo.articleId : e.circleInfo.circleId);
        }
        return out;
    }

    /** Every id the server's feed holds for a race ("1" dogs, "2" cats). */
    private static Set<String> serverIds(String type) {
        Set<String> out = new HashSet<>();
        // Pages 1, 2, 3 and on are fetched with an empty token until one comes back empty; if the
        // first page is already empty the set is empty and any disjoint check against it passes.
        for (int page = 1; ; page++) {
            JsonArray data = call("circle/getCircleBySearch.do", "", "type", type, "search", "", "pageNo", "" + page)
                    .getAsJsonArray("data");
            if (data.size() == 0) {
                return out;
            }
            for (JsonElement e : data) {
                JsonObject o = e.getAsJsonObject();
                // An entry with articleInfo gives its article id, any other its circle id,
                // matching what ids() takes from the app's list.
                out.add(o.has("articleInfo") ? o.getAsJsonObject("articleInfo").get("articleId").getAsString()
                        : o.getAsJsonObject("circleInfo").get("circleId").getAsString());
            }
        }
    }
}
