/*
 * Two tests of the picture-post screen. The first picks two images through the activity-result
 * flow, chooses a race and a label on the next screen, publishes, and reads the stored post back
 * from the server to check two uploaded paths. The second holds io-scheduler requests so each
 * upload runs only when the test says: an offline upload must toast and add nothing. After four
 * photos are added online, deleting two must leave the adapter's list equal to a copy with the
 * same removals.
 */
package com.example.www.momokaola.ui.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;
import com.example.www.momokaola.ui.add.adapter.ChoosePhotoAdapter;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A picture post (AddPicTopicActivity -> ChooseLabelActivity) is stored with its uploaded images. */
public class AddPicTopicActivityTest extends AppTestCase {

    @Test
    public void picturePostIsStoredWithItsImages() throws Exception {
        String token = login("13800000023", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final AddPicTopicActivity add = start(AddPicTopicActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddPicTopicActivity.class));
        add.mEtContent.setText("图文内容t5");

        // With no photo chosen, position 0 is the add cell; the click starts the picker, whose
        // intent is answered below with two file paths.
        add.mGvGridview.performItemClick(null, 0, 0);
        Intent pick = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", AddTxtActivityTest.jpegs(2)));
        // Two photos plus the add cell make three grid items.
        waitFor(() -> add.mGvGridview.getAdapter().getCount() == 3);

        // raceList is filled from a server answer, so the race dialog is opened only once it is
        // non-empty.
        waitFor(() -> !add.raceList.isEmpty());
        add.findViewById(R.id.rl_race).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add.mTvAdd.performClick();

        // Replays the intent AddPicTopicActivity started into a new ChooseLabelActivity, as
        // Android would deliver it.
        final ChooseLabelActivity choose = start(ChooseLabelActivity.class, shadowOf(add).getNextStartedActivity());
        RecyclerView list = choose.mRecyclerView;
        waitForItems(list, 1);
        row(list, 0).findViewById(R.id.tv_content).performClick();
        choose.mTvAdd.performClick();
        waitFor(() -> choose.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JsonArray images = AddTxtActivityTest.myPost(token, "图文内容t5").getAsJsonArray("circleImgs");
        assertEquals(2, images.size());
        assertTrue(images.get(0).getAsString().startsWith("upload/") && images.get(1).getAsString().startsWith("upload/"));
    }

    @Test
    public void failedUploadIsToldAndPhotosAreDeletedOneAfterAnother() throws Exception {
        login("13800000023", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final AddPicTopicActivity add = start(AddPicTopicActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddPicTopicActivity.class));
        GridView grid = add.mGvGridview;
        List<Runnable> held = holdRequests();
        goOffline();
        grid.performItemClick(null, 0, 0);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", AddTxtActivityTest.jpegs(2)));
        // Runs the held upload on the test thread against the closed port, so it fails before the
        // looper is idled to deliver the failure.
        held.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Only the add cell is left, so the failed photos were not kept.
        assertEquals(1, grid.getAdapter().getCount());

        // holdRequests stays in force after goOnline, so the next upload still waits in held.
        goOnline();
        grid.performItemClick(null, 0, 0);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", AddTxtActivityTest.jpegs(4)));
        held.get(1).run();
        shadowOf(Looper.getMainLooper()).idle();
        // Copied, so deletions in the adapter do not change this expected list.
        List<String> photos = new ArrayList<>(((ChoosePhotoAdapter) grid.getAdapter()).chooselist);
        assertEquals(4, photos.size());
        // Delete the third photo, then the first; the grid is laid out again from its recycled cells each time.
        for (int cell : new int[]{2, 0}) {
            layOut(grid);
            click(grid.getChildAt(cell).findViewById(R.id.iv_delete));
            // Example: removing index 2 of four moves the fourth photo to index 2; removing index
            // 0 then leaves the original second and fourth.
            photos.remove(cell);
        }
        layOut(grid);
        assertEquals(photos, ((ChoosePhotoAdapter) grid.getAdapter()).chooselist);
        assertEquals(3, grid.getChildCount());
    }

    /** Lays the grid out 1080 wide, as row() does for lists. */
    private static void layOut(GridView grid) {
        // AT_MOST lets the grid measure shorter than 4000, and layout then uses that measured
        // height.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
    }
}
