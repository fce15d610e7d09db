/*
 * Starts the launcher without logging in and waits until it starts another activity, then checks
 * that this is the login screen and that the stored login type is "0". Location permissions are
 * granted first, and the activity is destroyed at the end.
 */
package com.example.www.momokaola;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.example.www.momokaola.api.Const;
import com.example.www.momokaola.ui.LoginActivity;
import com.example.www.momokaola.util.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/** Without a stored token the launcher's first request asks for login and opens the login screen. */
public class LoginOnDemandTest extends AppTestCase {

    @Test
    public void launcherWithoutTokenOpensLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued, so getNextStartedActivity below can still take
                // it.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // This test never writes the login type, so the "0" must come from the app's own handling
        // of the request.
        assertEquals("0", SharedPreferenceUtils.getString(Const.LOGINTYPE, ""));
        controller.destroy();
    }
}
