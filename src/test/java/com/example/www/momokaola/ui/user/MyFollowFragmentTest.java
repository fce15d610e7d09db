/*
 * Hosts MyFollowFragment in a bare FragmentActivity with the type argument findFollowByPage.do,
 * after a seeded account follows user 1, and checks the one row's name, level and follow state.
 */
package com.example.www.momokaola.ui.user;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.example.www.momokaola.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** MyFollowFragment, hosted with its "type" argument, lists the users the caller follows. */
public class MyFollowFragmentTest extends AppTestCase {

    @Test
    public void listsFollowedUsers() {
        call("user/followUser.do", login("13800000022", "123456"), "id", "1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFollowFragment fragment = MyFollowFragment.newInstance();
        // The argument is set after newInstance but before the commit, so the fragment already has
        // it when it is created.
        fragment.getArguments().putString("type", "findFollowByPage.do");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.mRecyclerView;
        waitForItems(list, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("[豆豆妈, 铲屎官 LEV.3, 已关注]", texts(row(list, 0)).toString());
    }
}
