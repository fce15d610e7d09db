/*
 * Runs ServiceListActivity against the server as a logged-in user, opened by open() with the type
 * extra: "2" for hospitals, "1" for food and "" for all services. names() lists the adapter's
 * items in order, count() reads a numeric counter from the first row, and toggle() clicks one of
 * those counters and polls until the redrawn first row's selected state matches. Stored effects
 * are read back through call(), and the call dialog's result is awaited with nextStarted() before
 * the dial intent is taken.
 */
package com.example.www.momokaola.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;
import com.example.www.momokaola.bean.service.Service;
import com.example.www.momokaola.ui.WebActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The service list by type and search, its tags, collect and top toggles, the call dialog and the row link. */
public class ServiceListActivityTest extends AppTestCase {

    @Test
    public void typeAndSearchNarrowTheList() {
        login("13800000012", "123456");
        // BringFragment's "hospitals" link (ll_hos) passes type "2".
        final ServiceListActivity activity = open("2");
        waitForItems(activity.mRecyclerView, 1);
        // Hospitals only: the list must hold exactly these two names in this order.
        assertEquals("[安心宠物医院, 仁爱动物诊所]", names(activity));

        activity.mTvSearch.performClick();
        assertEquals("请输入您要搜索的内容", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce re-enables on the looper
        activity.mEtContent.setText("仁爱");
        // The typed term narrows the list asynchronously, so names are polled until only the match
        // remains.
        activity.mTvSearch.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return names(activity).equals("[仁爱动物诊所]");
            }
        });
        assertEquals("仁爱动物诊所", ((TextView) row(activity.mRecyclerView, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void collectAndTopTogglesAreStoredByTheServer() {
        String token = login("13800000013", "123456");
        ServiceListActivity activity = open("");
        waitForItems(activity.mRecyclerView, 6);
        // Counts are read before toggling, so the expectations hold whatever earlier runs left on
        // the server.
        int collects = count(activity, R.id.tv_isCollection);
        int tops = count(activity, R.id.tv_isTop);

        // Collect and top each raise their count by one; a second collect click undoes it and the
        // count returns to where it started.
        TextView collect = toggle(activity, R.id.tv_isCollection, true);
        assertEquals(collects + 1, Integer.parseInt(collect.getText().toString()));
        TextView top = toggle(activity, R.id.tv_isTop, true);
        assertEquals(tops + 1, Integer.parseInt(top.getText().toString()));
        TextView uncollect = toggle(activity, R.id.tv_isCollection, false);
        assertEquals(collects, Integer.parseInt(uncollect.getText().toString()));

        // The service searched by name is expected to be the first row: collect off after the
        // undo, top on, and topNo one above the count read before.
        JsonObject stored = call("service/getServiceBySearch.do", token, "type", "", "search", "爪爪宠物餐厅", "pageNo", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(0, stored.get("isCollection").getAsInt());
        assertEquals(1, stored.get("isTop").getAsInt());
        assertEquals(tops + 1, stored.get("topNo").getAsInt());
    }

    @Test
    public void callDialogOpensTheDialerAndARowOpensTheClinicPage() {
        String token = login("13800000014", "123456");
        // CALL_PHONE is granted so confirming can start either a call or a dial intent; the test
        // accepts both actions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // BringFragment's "food" link (ll_food) passes type "1".
        ServiceListActivity activity = open("1");
        waitForItems(activity.mRecyclerView, 2);
        // A one-image row shows its own type's tag too.
        assertEquals("美食", ((TextView) row(activity.mRecyclerView, 1).findViewById(R.id.tv_tag1)).getText().toString());

        // The appointment button opens a confirmation naming the service, and its positive button
        // leads to the phone intent.
        row(activity.mRecyclerView, 1).findViewById(R.id.tv_appointment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确认要给汪喵鲜食工坊拨打预约电话吗？"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The phone intent can start after the click returns, so the test polls for it before
        // taking it.
        waitFor(nextStarted(activity));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertTrue(dial.getAction().equals(Intent.ACTION_DIAL) || dial.getAction().equals(Intent.ACTION_CALL));
        assertEquals("tel:021-61000002", dial.getDataString());

        // A row click opens WebActivity with the service's page URL ending in its id and the
        // user's token.
        row(activity.mRecyclerView, 0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.clinic.example/h5/clinic-detail.html?id=1&token=" + token, web.getStringExtra("url"));
    }

    private static ServiceListActivity open(String type) {
        return start(ServiceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceListActivity.class).putExtra("type", type));
    }

    private static String names(ServiceListActivity activity) {
        StringBuilder out = new StringBuilder();
        for (Service s : activity.mAdapter.getItems()) {
            out.append(out.length() == 0 ? "" : ", ").append(s.name);
        }
        return "[" + out + "]";
    }

    private static int count(ServiceListActivity activity, int id) {
        // Parses the first row's counter text; anything but digits there throws
        // NumberFormatException.
        return Integer.parseInt(((TextView) row(activity.mRecyclerView, 0).findViewById(id)).getText().toString());
    }

    /** Clicks the first row's toggle and waits until the redrawn row shows the expected state. */
    private static TextView toggle(final ServiceListActivity activity, final int id, final boolean selected) {
        row(activity.mRecyclerView, 0).findViewById(id).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(activity.mRecyclerView, 0).findViewById(id).isSelected() == selected;
            }
        });
        return (TextView) row(activity.mRecyclerView, 0).findViewById(id);
    }

    private static Callable<Boolean> nextStarted(final ServiceListActivity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity looks without removing, so the following
                // getNextStartedActivity still returns that intent.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        };
    }
}
