/*
 * Checks the two modes of MyCollectActivity chosen by the type extra. Type "1" titles the screen
 * 我的收藏 and fills MyCollectFragment tabs with collected articles and posts. Type "2" titles it 我的浏览
 * and fills MyBrowseFragment tabs with browse records already on the server for a seeded account.
 * The load-more test collects twelve articles and checks that a pull-up failing offline drops
 * mPage back to 1 and is retried online. It also checks that the history tab retries its page 2
 * rather than moving on to 3.
 */
package com.example.www.momokaola.ui.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.bean.find.FindEntity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MyCollectActivity's collections (type "1") and browse history (type "2"), articles and posts tabs. */
public class MyCollectActivityTest extends AppTestCase {

    @Test
    public void collectionsListWhatTheUserCollected() {
        String token = login("13800000019", "123456");
        call("circle/addCircle.do", token, "releaseType", "1", "labelid", "1", "title", "t10 post",
                "coverImage", "img/t10.jpg", "content", "t10");
        String post = call("circle/findCircle.do", token, "pageNo", "1").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("circleId").getAsString();
        // Article 11 is collected by id; its title 萨摩耶夏天怎么过 is what the articles tab must show.
        call("article/collectionArticle.do", token, "id", "11");
        call("circle/collectionCircle.do", token, "id", post);
        MyCollectActivity activity = open("1");
        assertEquals("我的收藏", activity.mTvTitle.getText().toString());
        // Pager position 0 is the articles tab and position 1 the posts tab, in both modes.
        MyCollectFragment articles = (MyCollectFragment) page(activity, 0);
        MyCollectFragment posts = (MyCollectFragment) page(activity, 1);
        waitForItems(articles.mRecyclerView, 1);
        waitForItems(posts.mRecyclerView, 1);
        assertEquals(Arrays.asList("萨摩耶夏天怎么过"), titles(articles.mList));
        assertEquals(Arrays.asList("t10 post"), titles(posts.mList));
    }

    @Test
    public void browseHistoryListsTheSeededRecords() {
        login("13800000001", "123456");
        MyCollectActivity activity = open("2");
        assertEquals("我的浏览", activity.mTvTitle.getText().toString());
        MyBrowseFragment articles = (MyBrowseFragment) page(activity, 0);
        MyBrowseFragment posts = (MyBrowseFragment) page(activity, 1);
        waitForItems(articles.mRecyclerView, 3);
        waitForItems(posts.mRecyclerView, 2);
        assertEquals(Arrays.asList("柯基减肥计划", "新手养狗必读", "金毛掉毛怎么办"), titles(articles.mList));
        assertEquals(Arrays.asList("旺财接飞盘", "小七绝育记"), titles(posts.mList));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        String token = login("13800000019", "123456");
        // Twelve collected articles fill page 1 with ten rows and leave two for page 2, so the
        // retried page 2 raises the count past ten.
        for (int id = 1; id <= 12; id++) {
            call("article/collectionArticle.do", token, "id", "" + id);
        }
        try {
            final MyCollectFragment collected = (MyCollectFragment) page(open("1"), 0);
            waitForItems(collected.mRecyclerView, 10);
            goOffline();
            pullUp(collected.mRefreshLayout, collected.mRecyclerView);
            waitFor(() -> collected.mPage == 1);
            goOnline();
            pullUp(collected.mRefreshLayout, collected.mRecyclerView);
            waitForItems(collected.mRecyclerView, 11);
        } finally {
            // The same collect call is repeated for each id to undo the collections, so the
            // account ends with only what the first test expects. It runs even if the block above
            // fails.
            for (int id = 1; id <= 12; id++) {
                call("article/collectionArticle.do", token, "id", "" + id);
            }
        }

        login("13800000001", "123456");
        final MyBrowseFragment browsed = (MyBrowseFragment) page(open("2"), 0);
        waitForItems(browsed.mRecyclerView, 3);
        goOffline();
        pullUp(browsed.mRefreshLayout, browsed.mRecyclerView);
        // mPage is 2 right after the pull-up, before the failed answer comes back; the wait then
        // sees it return to 1.
        assertEquals(2, browsed.mPage);
        waitFor(() -> browsed.mPage == 1); // the history's page 2 is asked for again, not page 3
    }

    /**
     * Starts MyCollectActivity with the given type extra, "1" for collections or "2" for browse
     * history.
     */
    private static MyCollectActivity open(String type) {
        return start(MyCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class).putExtra("type", type));
    }

    /**
     * The page is read only after waitFor sees it non-null, since the pager may not have created
     * that fragment yet when the activity starts.
     */
    private static Fragment page(MyCollectActivity activity, int position) {
        final FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) activity.mViewpager.getAdapter();
        waitFor(() -> adapter.getPage(position) != null);
        return adapter.getPage(position);
    }

    /**
     * A relateType 1 entry is an article and gives its article title. Any other entry gives the
     * post's title, or its describe text when the title is null.
     */
    private static List<String> titles(List<FindEntity> list) {
        List<String> out = new ArrayList<>();
        for (FindEntity e : list) {
            out.add(e.relateType == 1 ? e.articleInfo.title
                    : e.circleInfo.title != null ? e.circleInfo.title : e.circleInfo.describe);
        }
        return out;
    }
}
