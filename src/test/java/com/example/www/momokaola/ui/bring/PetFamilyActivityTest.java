/*
 * Walks the encyclopedia from the module list through races to PetFamilyActivity, following each
 * started intent. The families must come sorted by pinyin initial with letter headers, and names
 * starting with a digit go last under "#". The test then lays out the side bar and checks that a
 * touch on "K" scrolls the list there. Finally it filters by pinyin initials and opens the detail
 * page in WebActivity. follow and rows are the helpers that move between screens and read the
 * list.
 */
package com.example.www.momokaola.ui.bring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;
import com.example.www.momokaola.ui.WebActivity;
import com.example.www.momokaola.ui.bring.cyclopedia.CyclopediaActivity;
import com.example.www.momokaola.ui.bring.cyclopedia.RacesActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Encyclopedia -> races -> pet families sorted by pinyin, with the filter, the side bar and the detail link. */
public class PetFamilyActivityTest extends AppTestCase {

    @Test
    public void familiesAreSortedByPinyinAndFilterAndJumpByLetter() {
        CyclopediaActivity home = start(CyclopediaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CyclopediaActivity.class));
        RecyclerView modules = home.findViewById(R.id.recyclerView);
        waitForItems(modules, 7);
        // Row 4, the fifth module, opens the races list.
        row(modules, 4).findViewById(R.id.rlbg).performClick(); // "品种大全", module id "5"
        Activity races = follow(home, RacesActivity.class);
        waitForItems(races.findViewById(R.id.recyclerView), 2);
        // The first race opens its families.
        row(races.findViewById(R.id.recyclerView), 0).findViewById(R.id.rlbg).performClick();
        PetFamilyActivity families = follow(races, PetFamilyActivity.class);
        assertEquals("品种百科", ((TextView) families.findViewById(R.id.tv_title)).getText().toString());
        waitForItems(families.mRecyclerView, 7);
        // A letter header shows only on the first row of its letter; the digit-led name sorts last
        // under "#".
        assertEquals(Arrays.asList("B 边境牧羊犬", "H 哈士奇", "J 金毛寻回犬", "K 柯基", "S 萨摩耶", "T 泰迪", "# 101斑点狗"),
                rows(families.mRecyclerView));

        // Touching "K" on the 27-letter side bar scrolls the list to the first K family.
        families.mSideBar.layout(0, 0, 40, 2700);
        families.mSideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 20, 1050, 0));
        // A 10 px high list fits about one row, so the first visible position shows where the
        // scroll landed: 3, "K 柯基".
        families.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        families.mRecyclerView.layout(0, 0, 1080, 10);
        assertEquals(3, ((LinearLayoutManager) families.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition());

        // "jm" matches the pinyin initials of 金毛寻回犬, so only that row remains.
        families.mFilterEdit.setText("jm");
        assertEquals(Arrays.asList("J 金毛寻回犬"), rows(families.mRecyclerView));
        row(families.mRecyclerView, 0).findViewById(R.id.ll_bg).performClick();
        Intent web = shadowOf(families).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.app.example/apph5/pet-detail.html?id=1", web.getStringExtra("url"));
    }

    /** Starts the screen the given one just started, with the intent it built. */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Fails unless the screen just started is the expected class, then starts it with that
        // same intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Per row, the letter header (when shown) and the family name. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView tag = (TextView) row(list, i).findViewById(R.id.tv_tag);
            TextView name = (TextView) row(list, i).findViewById(R.id.tv_name);
            // The header letter is prefixed only while it is VISIBLE, so rows under the same
            // letter read as the name alone.
            out.add((tag.getVisibility() == View.VISIBLE ? tag.getText() + " " : "") + name.getText());
        }
        return out;
    }
}
