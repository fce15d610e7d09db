/*
 * Opens FindSearchActivity as a guest with the query "猫" and checks that results page on load-more
 * and that a new query replaces them. titles() gives each entry's article title, or a circle's
 * title falling back to its description, so untitled posts still take part in the comparisons.
 */
package com.example.www.momokaola.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.bean.find.FindEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** FindSearchActivity shows the matching feed entries, pages on load-more, and a new query replaces them. */
public class FindSearchActivityTest extends AppTestCase {

    @Test
    public void resultsPageAndNewQueryReplacesThem() {
        // A guest's search, as SearchActivity opens it for a typed query on the picks tab.
        FindSearchActivity activity = start(FindSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FindSearchActivity.class).putExtra("searchtype", "-2").putExtra("type", "2").putExtra("search", "猫"));
        // The first page holds ten matches; the entry checked as absent arrives only with the
        // second page, bringing the list to eleven, and the set size shows no title came twice.
        waitForItems(activity.mRecyclerView, 10);
        assertEquals("猫", activity.mEtContent.getText().toString());
        assertTrue(titles(activity.mList).contains("暹罗猫的蓝眼睛"));
        assertFalse(titles(activity.mList).contains("布偶猫的日常护理"));
        pullUp(activity.mRefreshLayout, activity.mRecyclerView);
        waitForItems(activity.mRecyclerView, 11);
        assertTrue(titles(activity.mList).contains("布偶猫的日常护理"));
        assertEquals(activity.mList.size(), new HashSet<>(titles(activity.mList)).size());

        // An empty query shows the prompt toast and leaves the results in place.
        activity.mEtContent.setText("");
        activity.mTvSearch.performClick();
        assertEquals("请输入您要搜索的内容", ShadowToast.getTextOfLatestToast());

        // Idling lets the search button accept the next click, which would otherwise be ignored so
        // soon after the last.
        shadowOf(Looper.getMainLooper()).idle();
        activity.mEtContent.setText("金毛");
        activity.mTvSearch.performClick();
        // A result for the new term must arrive while the old term's result is gone, so the list
        // was replaced, not appended to.
        waitFor(() -> titles(activity.mList).contains("金毛掉毛怎么办"));
        assertFalse(titles(activity.mList).contains("暹罗猫的蓝眼睛"));
    }

    private static List<String> titles(List<FindEntity> list) {
        List<String> out = new ArrayList<>();
        for (FindEntity e : list) {
            out.add(e.relateType == 1 ? e.articleInfo.title
                    : e.circleInfo.title != null ? e.circleInfo.title : e.circleInfo.describe);
        }
        return out;
    }
}
