package com.example.www.momokaola.ui.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 11: MyFollowActivity lists follows and fans from the server and a row tap follows back. */
public class MyFollowActivityTest extends AppTestCase {

    @Test
    public void followsAndFansTabsAndFollowBack() {
        call("user/followUser.do", login("13800000021", "123456"), "id", "20");
        String token = login("13800000020", "123456");
        call("user/followUser.do", token, "id", "1");
        MyFollowActivity activity = start(MyFollowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity.class));

        final RecyclerView list = activity.mRecyclerView;
        waitForItems(list, 1);
        assertEquals("[豆豆妈, 铲屎官 LEV.3, 已关注]", texts(row(list, 0)).toString());

        activity.mTvTxt2.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "21".equals(activity.mAdapter.getItems().get(0).userid));
        assertEquals("[橙子, 新手 LEV.1, 加关注]", texts(row(list, 0)).toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_follow).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", texts(row(list, 0)).get(2));
        JsonArray follows = call("user/findFollowByPage.do", token, "pageNo", "1").getAsJsonArray("data");
        assertEquals(2, follows.size());
        assertEquals("21", follows.get(1).getAsJsonObject().get("userid").getAsString());
        assertEquals(1, follows.get(1).getAsJsonObject().get("istrue").getAsInt());
    }
}
