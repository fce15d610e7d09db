/*
 * Drives a whole article post through the UI against the live server. It fills AddTxtActivity,
 * answers its image picker with a generated JPEG and takes the race dialog's default choice. It
 * then starts ChooseLabelActivity from the intent the form built and taps six labels, so the
 * five-label cap is hit. After submitting, it reads the post back by its content and checks the
 * title, the uploaded cover, and that a tag search for the five chosen families finds it.
 * ChooseLabelActivityTest reuses myPost to find its own post.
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

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** An article post (AddTxtActivity -> ChooseLabelActivity, at most five labels) is stored. */
public class AddTxtActivityTest extends AppTestCase {

    @Test
    public void articleWithCoverAndFiveLabelsIsStored() throws Exception {
        // The token is only used for the server reads at the end; the UI runs under the same
        // login.
        String token = login("13800000023", "123456");
        // The grant is made before the activity starts, so it is already in place when the
        // add-image tap is handled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final AddTxtActivity add = start(AddTxtActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddTxtActivity.class));
        add.mEtTitle.setText("文章标题t5");
        add.mEtContent.setText("文章内容t5");

        add.mTvAddimg.performClick();
        // The picker never runs. Its intent is only checked, then answered with a result whose
        // "select_result" list holds one path.
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", jpegs(1)));
        // The image is handled asynchronously; the add-image view turning GONE is the sign that
        // the pick was taken.
        waitFor(() -> add.mTvAddimg.getVisibility() == View.GONE);

        // Waiting for raceList to fill means the race dialog has entries when it opens.
        waitFor(() -> !add.raceList.isEmpty());
        add.findViewById(R.id.rl_race).performClick();
        // This confirms without tapping an item, so the preselected race is accepted. Idling the
        // main looper runs the posted update before the text is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("狗", add.mTvRace.getText().toString());

        add.mTvNext.performClick();
        final ChooseLabelActivity choose = start(ChooseLabelActivity.class, shadowOf(add).getNextStartedActivity());
        RecyclerView list = choose.mRecyclerView;
        // Six rows are needed: five to reach the cap and a sixth to trip it.
        waitForItems(list, 6);
        for (int i = 0; i < 6; i++) {
            // The sixth tap (i == 5) is refused: the toast appears and that item's isSelected
            // stays 0.
            row(list, i).findViewById(R.id.tv_content).performClick();
        }
        assertEquals("最多只能添加5个呦！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, choose.mAdapter.getItems().get(5).isSelected);
        // Joins the first five families with commas. With families f0 to f4 this gives
        // "f0,f1,f2,f3,f4", which is also the tap order.
        StringBuilder tags = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            tags.append(i == 0 ? "" : ",").append(choose.mAdapter.getItems().get(i).family);
        }

        choose.mTvAdd.performClick();
        // The screen finishes only after the save; waiting here lets the upload and save end
        // before the server is queried.
        waitFor(() -> choose.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject post = myPost(token, "文章内容t5");
        assertEquals("文章标题t5", post.get("title").getAsString());
        // An "upload/" path shows that the picked file was uploaded, not that a local path was
        // stored.
        assertTrue(post.get("coverImage").getAsString().startsWith("upload/"));
        // The feed search also looks in the stored tags: the five labels, in tap order.
        boolean found = false;
        for (JsonElement e : call("circle/getCircleBySearch.do", token, "type", "1", "search", tags.toString(), "pageNo", "1").getAsJsonArray("data")) {
            // With |=, found stays true once any result's circleId equals the post's.
            found |= e.getAsJsonObject().getAsJsonObject("circleInfo").get("circleId").equals(post.get("circleId"));
        }
        assertTrue(found);
    }

    /** The caller's stored post with that content, read back through the server. */
    static JsonObject myPost(String token, String content) {
        // Only page 1 of the caller's posts is searched; a match is made on "describe", where the
        // content is stored.
        for (JsonElement e : call("circle/findCircle.do", token, "pageNo", "1").getAsJsonArray("data")) {
            if (content.equals(e.getAsJsonObject().get("describe").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no stored post " + content);
    }

    /** Writes n small real JPEG files to a temp dir and returns their paths, as the image picker does. */
    static ArrayList<String> jpegs(int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // createTempFile gives each file a unique name; deleteOnExit removes them when the JVM
            // ends.
            File file = File.createTempFile("pick", ".jpg");
            file.deleteOnExit();
            // A black 16x16 RGB image encoded as JPEG, so the file decodes as a real image. With n
            // of 0 the list is empty.
            ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", file);
            paths.add(file.getPath());
        }
        return paths;
    }
}
