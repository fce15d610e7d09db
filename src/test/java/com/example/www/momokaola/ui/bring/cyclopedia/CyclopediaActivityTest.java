/*
 * Drives the encyclopedia screens under Robolectric, each test entering through module(), which
 * opens CyclopediaActivity, waits for its seven module rows and taps the row whose item id
 * matches. follow() then takes the intent the current screen just fired, checks its target class
 * and starts that screen with it, so every step asserts on a live activity built from the real
 * intent. Lists are read through rows(), single views through text() and showsText(), and
 * asynchronous loads are awaited by polling with waitFor. Two tests hold network requests back
 * with holdRequests() so they control when the answers arrive.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;

/** The encyclopedia's modules and the screens each one routes to. */
public class CyclopediaActivityTest extends AppTestCase {

    @Test
    public void illnessesOfARaceFilterByNameWithLetterHeaders() {
        // Module "1" is the race list; the race at position 1 leads to the illness list whose
        // title is checked below.
        RacesActivity races = follow(module("1"), RacesActivity.class);
        waitForItems(races.mRecyclerView, 2);
        tap(races.mRecyclerView, 1, R.id.rlbg);
        final IllnessSearchActivity illnesses = follow(races, IllnessSearchActivity.class);
        assertEquals("猫疾病", text(illnesses, R.id.tv_title));
        waitForItems(illnesses.mRecyclerView, 4);
        // Each letter tag is expected only on the first illness of its group, and rows() drops
        // hidden views, so later rows of a group hold the name alone.
        assertEquals(Arrays.asList("M 猫瘟", "猫鼻支", "猫癣", "N 尿闭"), rows(illnesses.mRecyclerView, R.id.tv_tag, R.id.tv_name));

        // Typing into the filter updates the list asynchronously, so the count is polled instead
        // of checked at once.
        illnesses.mFilterEdit.setText("鼻");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return illnesses.mRecyclerView.getAdapter().getItemCount() == 1;
            }
        });
        // The single remaining row is now first of its group, so its letter tag is shown again.
        assertEquals(Arrays.asList("M 猫鼻支"), rows(illnesses.mRecyclerView, R.id.tv_tag, R.id.tv_name));
    }

    @Test
    public void illnessCheckLeadsFromSymptomToSubItemToExplanation() {
        // mRl1 is the first entry row of the self-check screen under its default tab.
        IllCheckActivity check = follow(module("2"), IllCheckActivity.class);
        assertEquals("疾病自查", text(check, R.id.tv_title));
        click(check.mRl1);
        IllItemActicity symptoms = follow(check, IllItemActicity.class);
        waitForItems(symptoms.mRecyclerView, 3);
        assertEquals(Arrays.asList("呕吐", "腹泻", "咳嗽"), rows(symptoms.mRecyclerView, R.id.tv_title));
        // The first symptom opens a sub-item list titled after it, and the sub-item at position 1
        // opens the explanation screen.
        tap(symptoms.mRecyclerView, 0, R.id.rlbg);
        IllPartItemActicity parts = follow(symptoms, IllPartItemActicity.class);
        assertEquals("呕吐", text(parts, R.id.tv_title));
        waitForItems(parts.mRecyclerView, 2);
        tap(parts.mRecyclerView, 1, R.id.rlbg);
        showsText(follow(parts, IllDetailActivity.class), R.id.tv_content, "可能是胃炎或误食异物，持续呕吐请及时就医。");

        // The cat tab's second row lists entries that open their explanation directly.
        click(check.mTvTxt2);
        // check is reused here, because follow() only starts the next screen and leaves the
        // self-check screen alive to start another.
        click(check.mRl2);
        IllItemActicity catEntries = follow(check, IllItemActicity.class);
        assertEquals("猫猫", text(catEntries, R.id.tv_title));
        waitForItems(catEntries.mRecyclerView, 1);
        tap(catEntries.mRecyclerView, 0, R.id.rlbg);
        showsText(follow(catEntries, IllDetailActivity.class), R.id.tv_content, "换毛季属正常；若出现斑块状脱毛，可能是猫癣。");
    }

    @Test
    public void estimateAndDrillListsSwitchRaceWithTheTabs() {
        // Modules "3" and "4" both open DrillActicity; each module() call builds a fresh
        // encyclopedia screen, so the two lists are separate instances.
        DrillActicity estimates = follow(module("3"), DrillActicity.class);
        waitForItems(estimates.mRecyclerView, 3);
        assertEquals(Arrays.asList("误食巧克力怎么办", "中暑急救", "骨折处理"), rows(estimates.mRecyclerView, R.id.tv_title));

        final DrillActicity drills = follow(module("4"), DrillActicity.class);
        assertEquals("训练指南", text(drills, R.id.tv_title));
        waitForItems(drills.mRecyclerView, 3);
        assertEquals(Arrays.asList("定点大小便训练", "握手训练", "随行训练"), rows(drills.mRecyclerView, R.id.tv_title));
        // mTvTxt2 switches the race tab and the other race's drills replace the list
        // asynchronously, hence the poll on mAdapter's count.
        click(drills.mTvTxt2);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return drills.mAdapter.getItemCount() == 2;
            }
        });
        assertEquals(Arrays.asList("使用猫砂训练", "不抓沙发训练"), rows(drills.mRecyclerView, R.id.tv_title));
    }

    @Test
    public void drillTabThatFailsToLoadSaysSoAndKeepsNoRowsOfTheOtherRace() {
        DrillActicity drills = follow(module("4"), DrillActicity.class);
        waitForItems(drills.mRecyclerView, 3);
        // Going offline only after the first tab has loaded makes the second tab's request fail;
        // the adapter must then be empty rather than still holding the first race's three rows.
        goOffline();
        click(drills.mTvTxt2);
        waitForToast("网络异常，请稍后重试");
        assertEquals(0, drills.mAdapter.getItemCount());
    }

    @Test
    public void ageConversionShowsTheHumanAgeOfThePickedSizeAndAge() {
        final AgeChangeActivity change = follow(module("6"), AgeChangeActivity.class);
        // Confirming before size and age are chosen only shows the incomplete-info toast.
        click(change.mTvSure);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        click(change.mRl1);
        pick(2);
        assertEquals("大型犬", text(change, R.id.tv_lab1));
        // The age picker opened by mRl2 offers the entries of mPickList, so the test waits for it
        // to fill before opening it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !change.mPickList.isEmpty();
            }
        });
        click(change.mRl2);
        // Age option 3 with size option 2 gives the detail text checked below; changing either
        // index changes the expected human age.
        pick(3);
        click(change.mTvSure);
        AgeDetailActivity detail = follow(change, AgeDetailActivity.class);
        showsText(detail, R.id.tv_content, "现在5岁相当人类的年龄40岁");
        assertEquals("您的狗狗体型为:大型犬", text(detail, R.id.tv_name));
    }

    @Test
    public void eachAgeTabOffersAndSendsOnlyItsOwnRaceAges() {
        // The network calls are held as runnables, so the tab can be switched before any answer
        // arrives.
        List<Runnable> held = holdRequests();
        AgeChangeActivity change = start(AgeChangeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AgeChangeActivity.class).putExtra("title", "年龄换算"));
        click(change.mTvTxt2);
        // Both held answers are released only after the switch to the second tab, and idling the
        // looper delivers them; the pick list must then hold that tab's seven ages.
        held.get(0).run();
        held.get(1).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("1岁", "2岁", "3岁", "5岁", "8岁", "10岁", "15岁"), change.mPickList);

        // A dog's size and age picked, then the cat tab: the dog age is not sent as the cat's.
        click(change.mTvTxt1);
        click(change.mRl1);
        pick(2);
        click(change.mRl2);
        pick(3);
        // Switching tabs must drop the age picked under the first tab, so confirm shows the toast
        // and starts no screen.
        click(change.mTvTxt2);
        click(change.mTvSure);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(change).getNextStartedActivity());
        click(change.mRl2);
        // Index 6 is the last of the seven ages listed above, "15岁"; the intent then carries
        // raceId "2", that age and an empty type.
        pick(6);
        click(change.mTvSure);
        Intent next = shadowOf(change).getNextStartedActivity();
        assertEquals(Arrays.asList("2", "15岁", ""), Arrays.asList(next.getStringExtra("raceId"),
                next.getStringExtra("petAge"), next.getStringExtra("type")));
    }

    @Test
    public void answersAfterLeavingTheDetailScreensAreLetGo() {
        List<Runnable> held = holdRequests();
        List<Throwable> errors = new ArrayList<>();
        // errors collects whatever reaches RxJava's global error handler; after the held requests
        // run against destroyed screens it must stay empty.
        RxJavaPlugins.setErrorHandler(errors::add);
        leave(AgeDetailActivity.class, "raceId", "2", "petAge", "1岁", "type", "");
        leave(IllDetailActivity.class, "type", "1", "id", "6");
        leave(RankActivity.class, "title", "品种排行");
        for (Runnable request : held) {
            request.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", errors.toString());
    }

    @Test
    public void rankingPageShowsTheRankingText() {
        RankActivity rank = follow(module("7"), RankActivity.class);
        assertEquals("品种排行", text(rank, R.id.tv_title));
        waitFor(contains(rank, R.id.tv_content, "1. 金毛寻回犬"));
    }

    /** Opens the encyclopedia as BringHolderView does, taps the module with the given id. */
    private static CyclopediaActivity module(String id) {
        // Seven rows must be loaded before searching; matching is by item id, not position, so a
        // reordered module list still taps the right row, and an unknown id taps nothing, making
        // the caller's follow() fail.
        CyclopediaActivity home = start(CyclopediaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CyclopediaActivity.class));
        waitForItems(home.mRecyclerView, 7);
        for (int i = 0; i < 7; i++) {
            if (home.mAdapter.getItems().get(i).id.equals(id)) {
                tap(home.mRecyclerView, i, R.id.rlbg);
            }
        }
        return home;
    }

    /** Starts the screen the given one just started, with the intent it built. */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be followed once; a second call without a new start gets null and fails on
        // getComponent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Opens the screen with the given extras and leaves it at once. */
    private static void leave(Class<? extends Activity> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // extras must alternate key and value, so their count must be even.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() runs the screen up to resumed, then pause, stop and destroy tear it down while
        // its request is still held.
        Robolectric.buildActivity(cls, intent).setup().pause().stop().destroy();
    }

    /** Checks the given option of the picker dialog on screen and confirms it. */
    private static void pick(int index) {
        // Uses the most recently shown AlertDialog, so a picker must be open; the positive button
        // confirms the checked option and idling the looper delivers the update it posts.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the view contains expected, then requires the whole text to equal it, so extra
     * text around it fails the check.
     */
    private static void showsText(Activity activity, int id, String expected) {
        waitFor(contains(activity, id, expected));
        assertEquals(expected, text(activity, id));
    }

    private static Callable<Boolean> contains(final Activity activity, final int id, final String part) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, id).contains(part);
            }
        };
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(RecyclerView list, int position, int id) {
        // Clicks the view with the given id inside the row at that position, not the row itself.
        row(list, position).findViewById(id).performClick();
    }

    /** Per row, the texts of the given views that are shown, joined by a space. */
    private static List<String> rows(RecyclerView list, int... ids) {
        // A row whose tag "M" is shown and name "猫瘟" gives "M 猫瘟"; with the tag hidden it gives
        // "猫鼻支"; a space goes only between shown texts, so there is never a leading one.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                TextView view = (TextView) row(list, i).findViewById(id);
                if (view.getVisibility() == View.VISIBLE) {
                    row.append(row.length() == 0 ? "" : " ").append(view.getText());
                }
            }
            out.add(row.toString());
        }
        return out;
    }
}
