/*
 * Runs the pet form through its add, edit and delete modes against the server, using one account
 * that starts with no pets. The add test fills every field, including two image picks, a race
 * dialog, a family chosen in a real PetFamilyActivity whose result is fed back, a date, two
 * characters and a sex. It then checks each stored value through the API. The same id then opens
 * edit mode, which must show the stored values and save a new name, and then delete mode, which
 * must leave no pets. The second test checks that incomplete input is refused locally with toasts
 * and that nothing is stored.
 */
package com.example.www.momokaola.ui.bring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/** Add a pet (AddBringActicity type "1", family picked in PetFamilyActivity), edit it (type "2") and delete it. */
public class AddBringActicityTest extends AppTestCase {

    @Test
    public void addsEditsAndDeletesAPet() throws Exception {
        // The account must start with no pets, because exactly one is expected after saving.
        String token = login("13800000011", "123456");
        // Type "1" is add mode and takes no id.
        final AddBringActicity add = start(AddBringActicity.class, new Intent().putExtra("type", "1"));
        // The races load from the server; the race dialog opened below needs them.
        waitFor(() -> !add.raceList.isEmpty());
        add.mEtName.setText("旺财");

        File jpeg = File.createTempFile("pet", ".jpg");
        // One 32x24 JPEG serves both the head image and the cover pick.
        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // The head image is picked first. A non-empty headimg means its upload is done before the
        // cover pick starts.
        pickImage(add, R.id.rl_icon, jpeg);
        waitFor(() -> !add.mPet.headimg.isEmpty());
        pickImage(add, R.id.tv_addimg, jpeg);
        waitFor(() -> add.mTvAddimg.getVisibility() == View.GONE);

        click(add.mRlRace);
        android.app.AlertDialog races = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the second race, "猫"; the stored pet_race_id "2" shows how index 1 maps to its
        // id.
        shadowOf(races).clickOnItem(1);
        click(races.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("猫", add.mTvRace.getText().toString());

        // The family screen in pick mode, opened as the form opens it, answers with the tapped family.
        click(add.mRlTag);
        Intent toFamily = shadowOf(add).getNextStartedActivity();
        // Building from the exact intent the form sent keeps whatever extras put the family screen
        // in pick mode.
        final PetFamilyActivity family = Robolectric.buildActivity(PetFamilyActivity.class, toFamily).setup().get();
        // The scan taps only the row named "暹罗猫"; at least five rows are loaded before it.
        waitForItems(family.mRecyclerView, 5);
        for (int i = 0; i < family.mRecyclerView.getAdapter().getItemCount(); i++) {
            View row = row(family.mRecyclerView, i);
            if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals("暹罗猫")) {
                row.findViewById(R.id.ll_bg).performClick();
            }
        }
        // Pick mode finishes at once with result code 3, not RESULT_OK, so code 3 is what gets
        // passed back to the form.
        assertTrue(family.isFinishing());
        assertEquals(3, shadowOf(family).getResultCode());
        shadowOf(add).receiveResult(toFamily, 3, shadowOf(family).getResultIntent());
        assertEquals("暹罗猫", add.mTvTag.getText().toString());

        click(add.mRlTime);
        android.app.AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(date).getView()).updateDate(2020, 4, 15);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2020-05-15", add.mTvTime.getText().toString());

        click(add.findViewById(R.id.rl_character));
        // The character dialog is the support AlertDialog, unlike the framework dialogs above, so
        // it is fetched through ShadowDialog and cast.
        AlertDialog characters = (AlertDialog) ShadowDialog.getLatestDialog();
        // Positions 0 and 2 are checked. The form joins them with "、", and they are stored as
        // character ids "1" and "3".
        characters.getListView().performItemClick(null, 0, 0);
        characters.getListView().performItemClick(null, 2, 2);
        click(characters.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("活泼、安静", add.mtvCharacter.getText().toString());
        // Choosing mTvMm must deselect mTvGg; this choice is stored as sex "1".
        click(add.mTvMm);
        assertTrue(add.mTvMm.isSelected() && !add.mTvGg.isSelected());

        click(add.mTvSave);
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // With exactly one pet, get(0) is the one just added.
        JsonArray pets = call("pet/findMyPet.do", token).getAsJsonArray("data");
        assertEquals(1, pets.size());
        String id = pets.get(0).getAsJsonObject().get("petId").getAsString();
        JsonObject pet = call("pet/findPetById.do", token, "id", id).getAsJsonObject("data");
        assertEquals("旺财", pet.get("nickname").getAsString());
        assertEquals("2", pet.get("pet_race_id").getAsString());
        assertEquals("暹罗猫", pet.get("petFamily").getAsString());
        assertEquals("1", pet.get("petCharacter").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("3", pet.get("petCharacter").getAsJsonArray().get(1).getAsJsonObject().get("id").getAsString());
        assertEquals("1", pet.get("sex").getAsString());
        // Both stored image paths must return content, which shows both uploads reached the file
        // server.
        assertTrue(served(pet.get("headimg").getAsString()) && served(pet.get("coverImg").getAsString()));

        // Edit, opened as the banner's head image opens it: the form shows what the server stored.
        final AddBringActicity edit = start(AddBringActicity.class, new Intent().putExtra("type", "2").putExtra("id", id));
        waitFor(() -> edit.mEtName.getText().toString().equals("旺财"));
        assertEquals("猫", edit.mTvRace.getText().toString());
        assertEquals("暹罗猫", edit.mTvTag.getText().toString());
        assertEquals("2020-05-15", edit.mTvTime.getText().toString());
        // The regex accepts any one separator between the two characters when they come back from
        // the server.
        assertTrue(edit.mtvCharacter.getText().toString().matches("活泼.安静"));
        assertTrue(edit.mTvMm.isSelected());
        edit.mEtName.setText("旺仔");
        click(edit.mTvSave);
        waitFor(edit::isFinishing);
        pet = call("pet/findPetById.do", token, "id", id).getAsJsonObject("data");
        assertEquals("旺仔", pet.get("nickname").getAsString());
        // Only the name was edited, yet the family must survive, so the form resends the family it
        // loaded.
        assertEquals("暹罗猫", pet.get("petFamily").getAsString());

        // A fresh edit screen for the same id; mTvRight starts the deletion, which a support
        // dialog confirms.
        final AddBringActicity delete = start(AddBringActicity.class, new Intent().putExtra("type", "2").putExtra("id", id));
        click(delete.mTvRight);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(delete::isFinishing);
        assertEquals(0, call("pet/findMyPet.do", token).getAsJsonArray("data").size());
    }

    @Test
    public void incompleteFormShowsItsToastAndSendsNothing() {
        // A different account from the add test, one with no pets, so the count of 0 at the end
        // means nothing was stored.
        String token = login("13800000010", "123456");
        final AddBringActicity add = start(AddBringActicity.class, new Intent().putExtra("type", "1"));
        waitFor(() -> !add.raceList.isEmpty());
        // With no race chosen, the tag row only shows a toast and starts no activity.
        click(add.mRlTag);
        assertEquals("请先选择种族", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());

        add.mEtName.setText("小白");
        // Only the name is filled, so the save is refused.
        add.mTvSave.performClick();
        // Checked on the spot, before any request: the toast is there without waiting for an answer.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        // Idling runs any queued work before the checks that the screen is still open and the
        // server holds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(add.isFinishing());
        assertEquals(0, call("pet/findMyPet.do", token).getAsJsonArray("data").size());
    }

    /** Opens the image selector from the view and answers it with the file, as the selector does. */
    private static void pickImage(Activity activity, int viewId, File file) {
        // Clicks the view, takes the selector intent it started and answers with RESULT_OK and a
        // one-path "select_result" list.
        click(activity.findViewById(viewId));
        Intent selector = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(file.getPath()))));
    }

    /** Whether the file server serves a non-empty file at the stored path. */
    private static boolean served(String path) throws Exception {
        // getContentLength returns -1 when the length is unknown, so only a positive
        // Content-Length counts as served.
        return new URL(BASE + path).openConnection().getContentLength() > 0;
    }
}
