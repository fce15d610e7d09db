/*
 * Opens SearchActivity as FindFragment does for the picks tab and checks its hot and history
 * terms, the empty-query toast, and that both a typed query and a history term start
 * FindSearchActivity carrying the same searchtype and type. The search made through call() before
 * the screen opens is what puts "柯基" first in this user's history.
 */
package com.example.www.momokaola.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** SearchActivity shows hot and history terms; a term or a typed query opens the results; an empty query shows its toast. */
public class SearchActivityTest extends AppTestCase {

    @Test
    public void termsAndTypedQueryOpenTheResults() {
        String token = login("13800000017", "123456");
        call("circle/getCircleBySearch.do", token, "type", "-2", "search", "柯基", "pageNo", "1");
        // As FindFragment's search icon opens it on the picks tab.
        SearchActivity activity = start(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SearchActivity.class).putExtra("choice", "1").putExtra("searchtype", "-2").putExtra("type", "2"));
        // laidOut() forces a measure and layout pass, since the lists' rows can only be read once
        // they have been laid out.
        waitForItems(activity.mRvHistory, 1);
        assertTrue(texts(laidOut(activity.mRvHot)).contains("金毛"));
        assertEquals("柯基", texts(laidOut(activity.mRvHistory)).get(0));

        activity.mTvSearch.performClick();
        assertEquals("请输入您要搜索的内容", ShadowToast.getTextOfLatestToast());
        // An empty query starts no screen, only the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        activity.mEtContent.setText("猫");
        activity.mTvSearch.performClick();
        assertResults(shadowOf(activity).getNextStartedActivity(), "猫");
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable

        // History row 0 is the search made at the start of the test, so clicking it must open
        // results for that term.
        activity.mRvHistory.getChildAt(0).findViewById(R.id.tv_content).performClick();
        assertResults(shadowOf(activity).getNextStartedActivity(), "柯基");
    }

    private static void assertResults(Intent intent, String search) {
        // searchtype and type must pass through unchanged from the extras that opened the screen.
        assertEquals(FindSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(search, intent.getStringExtra("search"));
        assertEquals("-2", intent.getStringExtra("searchtype"));
        assertEquals("2", intent.getStringExtra("type"));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Width exactly 1080 and height up to 4000 give enough room for every term to get a row
        // view that texts() can read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }
}
