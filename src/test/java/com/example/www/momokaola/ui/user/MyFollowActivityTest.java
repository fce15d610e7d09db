/*
 * Sets up follows between seeded accounts through server calls, then checks MyFollowActivity's
 * follows tab and its fans tab, reached through mTvTxt2. Tapping ll_follow on a fan row must
 * follow back, turning the row to 已关注 and adding an istrue record on the server. The other two
 * tests run the entries from holdRequests by hand, after the screen is destroyed or the tab has
 * changed. They collect RxJava errors in a list that must stay empty.
 */
package com.example.www.momokaola.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * MyFollowActivity lists follows and fans from the server and a row tap follows back; an
 * answer that arrives after the screen is gone is let go quietly.
 */
public class MyFollowActivityTest extends AppTestCase {

    @Test
    public void followsAndFansTabsAndFollowBack() {
        // User 21 follows user 20, so 21 shows among 20's fans and can be followed back.
        call("user/followUser.do", login("13800000021", "123456"), "id", "20");
        String token = login("13800000020", "123456");
        // User 20 follows user 1, which gives the follows tab its one row.
        call("user/followUser.do", token, "id", "1");
        MyFollowActivity activity = start(MyFollowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity.class));

        final RecyclerView list = activity.mRecyclerView;
        waitForItems(list, 1);
        assertEquals("[豆豆妈, 铲屎官 LEV.3, 已关注]", texts(row(list, 0)).toString());

        activity.mTvTxt2.performClick();
        // Waiting on the userid as well as the count keeps the follows tab's single row from
        // passing the check before the fans list arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "21".equals(activity.mAdapter.getItems().get(0).userid));
        assertEquals("[橙子, 新手 LEV.1, 加关注]", texts(row(list, 0)).toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_follow).performClick();
        waitForToast("关注成功");
        assertEquals("已关注", texts(row(list, 0)).get(2));
        JsonArray follows = call("user/findFollowByPage.do", token, "pageNo", "1").getAsJsonArray("data");
        assertEquals(2, follows.size());
        // The new follow is second in the server's list, after the earlier follow of user 1.
        assertEquals("21", follows.get(1).getAsJsonObject().get("userid").getAsString());
        assertEquals(1, follows.get(1).getAsJsonObject().get("istrue").getAsInt());
    }

    @Test
    public void answerAfterLeavingTheScreenIsNoError() {
        login("13800000002", "abc123");
        List<Runnable> held = holdRequests();
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava hands to its plugin error handler are collected here, so the test can
        // assert that none was raised.
        RxJavaPlugins.setErrorHandler(errors::add);
        ActivityController<MyFollowActivity> screen = Robolectric.buildActivity(MyFollowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity.class)).setup();
        // The screen is taken all the way down before its one held request is answered.
        screen.pause().stop().destroy();
        assertEquals(1, held.size());
        held.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", errors.toString());
    }

    /** A row is tapped, then the tab switched before the follow answer comes: the new list stays. */
    @Test
    public void followAnswerAfterTabSwitchIsNoError() {
        String token = login("13800000002", "abc123");
        List<Runnable> held = holdRequests();
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        MyFollowActivity activity = start(MyFollowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity.class));
        // Entry 0 is the first page load. After the row tap and the tab switch, entry 2 is run
        // before entry 1, so the follow answer lands after the list has changed.
        held.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        click(row(activity.mRecyclerView, 0).findViewById(R.id.ll_follow));
        click(activity.mTvTxt2);
        held.get(2).run();
        shadowOf(Looper.getMainLooper()).idle();
        held.get(1).run();
        // Following user 1 again on the server undoes the unfollow shown by the 已取消关注 toast and
        // restores the account.
        call("user/followUser.do", token, "id", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", errors.toString());
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        // Two items show that the list loaded by the tab switch stays in place after the late
        // follow answer.
        assertEquals(2, activity.mAdapter.getItemCount());
    }
}
