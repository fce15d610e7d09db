package com.example.www.momokaola.base;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.bean.PetFamily;
import com.example.www.momokaola.ui.add.adapter.LabelAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Rules of the lists (all jobs): BaseRecyclerViewAdapter's addAll and recycle, through LabelAdapter. */
public class BaseRecyclerViewAdapterTest extends AppTestCase {

    @Test
    public void addAllIsNullSafeAndRecycleClearsBothNotifying() {
        LabelAdapter adapter = new LabelAdapter(RuntimeEnvironment.getApplication());
        final int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        adapter.addAll(null);
        assertEquals(0, adapter.getItemCount());
        assertEquals(1, changes[0]);

        adapter.addAll(Arrays.asList(new PetFamily(), new PetFamily()));
        adapter.addAll(Arrays.asList(new PetFamily()));
        assertEquals(3, adapter.getItemCount());
        assertEquals(3, changes[0]);

        adapter.recycle();
        assertEquals(0, adapter.getItemCount());
        assertEquals(4, changes[0]);
    }
}
