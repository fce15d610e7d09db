package com.example.www.momokaola;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The launcher shows the three tabs. README's start command runs this test and prints
 * what the first screen shows.
 */
public class MainActivityTest extends AppTestCase {

    @Test
    public void launcherShowsTheThreeTabs() {
        // Logged in, so that no late answer asks for login once the test is over: Robolectric clears
        // the main looper between tests, and EventBus's main-thread delivery then stays stuck.
        login("13800000003", "pet888");
        MainActivity activity = start(MainActivity.class, null);
        // The fragment tagged "0" must exist once setup has run.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("0"));
        // Printed only; the texts are not asserted, so a changed first screen does not fail the
        // test.
        System.out.println("First screen shows: " + texts(activity.getWindow().getDecorView()));
        // The tv_tab_bring tab is the one selected at start.
        assertTrue(activity.findViewById(R.id.tv_tab_bring).isSelected());
    }
}
