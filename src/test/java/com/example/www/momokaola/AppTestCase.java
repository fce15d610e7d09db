package com.example.www.momokaola;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.www.momokaola.api.Const;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.api.UpLoadFactory;
import com.example.www.momokaola.util.SharedPreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import stubserver.StubServer;

/**
 * Base of the app's tests: one stub server per test JVM on a free loopback port, the app's two
 * settings pointed at it before RetrofitFactory is first used, and helpers that wait for the
 * server's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String BASE;

    static {
        // Port 0 lets the system pick a free port.
        try {
            StubServer server = StubServer.start(0);
            BASE = "http://127.0.0.1:" + server.port() + "/";
        } catch (Exception e) {
            // A failed start fails class loading, so every test of every subclass errors.
            throw new IllegalStateException(e);
        }
        System.setProperty("momokaola.api", BASE);
        System.setProperty("momokaola.files", BASE);
    }

    /**
     * Non-null only while offline; they hold the instances goOffline replaced.
     */
    private static Retrofit online;
    private static Retrofit onlineUpload;

    /** Runs what the last click posted (ButterKnife re-enables clicks from the main looper), then undoes goOffline and holdRequests. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        // Order matters: posted work runs first, then the io handler from holdRequests is cleared
        // and the network restored.
        RxJavaPlugins.reset();
        goOnline();
    }

    /** From now until goOnline or the test's end, every request of the app fails as with no network (a closed loopback port). */
    protected static void goOffline() {
        // Call goOnline before calling this again; a second call would save the offline instances
        // as the online ones.
        online = RetrofitFactory.retrofit();
        onlineUpload = UpLoadFactory.retrofit();
        // newBuilder keeps the client and converters; only the base URL changes.
        RetrofitFactory.retrofit = online.newBuilder().baseUrl("http://127.0.0.1:1/").build();
        UpLoadFactory.retrofit = onlineUpload.newBuilder().baseUrl("http://127.0.0.1:1/").build();
    }

    /** Undoes goOffline: the app's requests reach the stub server again. */
    protected static void goOnline() {
        // Does nothing unless goOffline ran. Clearing online makes a second call do nothing too.
        if (online != null) {
            RetrofitFactory.retrofit = online;
            UpLoadFactory.retrofit = onlineUpload;
            online = null;
        }
    }

    /** From now until the test ends, each request the app starts on the io scheduler waits in the returned list until the test runs it. */
    protected static List<Runnable> holdRequests() {
        final List<Runnable> held = new ArrayList<>();
        // Schedulers.from turns held::add into an executor, so tasks queue instead of running. The
        // test runs them as held.get(i).
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        return held;
    }

    /** Logs in through the server and stores the token as the login screen does. */
    protected static String login(String account, String password) {
        // Sent with an empty token, since no login exists yet.
        String token = call("user/login.do", "", "account", account, "password", password)
                .getAsJsonObject("data").get("token").getAsString();
        SharedPreferenceUtils.putString(Const.TOKEN, token);
        // "1" marks a logged-in user; LoginOnDemandTest expects "0" after a request made without a
        // token.
        SharedPreferenceUtils.putString(Const.LOGINTYPE, "1");
        return token;
    }

    /** Calls the stub server directly (a POST of the given pairs) to read or set up its state. */
    protected static JsonObject call(String path, String token, String... pairs) {
        try {
            StringBuilder form = new StringBuilder();
            // pairs alternate name and value; only values are URL-encoded, and an odd count
            // throws.
            for (int i = 0; i < pairs.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            // The token goes in the query string, not in the form.
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + path + "?token=" + token).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // getInputStream throws on an HTTP error status, which surfaces here as
            // IllegalStateException.
            InputStream in = c.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end; with a non-empty buffer it never returns 0.
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return new Gson().fromJson(bytes.toString("UTF-8"), JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds, while answers arrive on other threads. */
    protected static void waitFor(Callable<Boolean> condition) {
        // 15 seconds in all. The condition is checked after each idle, so one that already holds
        // returns at once.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                // The pause lets answers from other threads arrive before the next idle.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // The timeout's AssertionError is an Error, not an Exception, so it passes through
            // unwrapped.
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
    }

    /** Waits for the toast; idling the looper also lets ButterKnife take the next click. */
    protected static void waitForToast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the view's RecyclerView-like list shows at least n children or items. */
    protected static void waitForItems(final RecyclerView list, final int n) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts adapter items, not laid-out children; a null adapter means nothing is
                // loaded yet.
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= n;
            }
        });
    }

    /** Lays the list out tall and returns the row view at the position. */
    protected static View row(RecyclerView list, int position) {
        // Without measure and layout no view holders exist. A position outside the 4000 px laid
        // out gives null and an NPE.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks as a user does, then runs what the click posted to the main looper. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its end and drags the refresh layout up, as a user asks for more. */
    protected static void pullUp(View refreshLayout, final RecyclerView list) {
        // scrollToPosition takes effect on the next layout, so the wait idles until the list can't
        // scroll down further.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !list.canScrollVertically(1);
            }
        });
        long t = SystemClock.uptimeMillis();
        // The finger moves up 300 px, from 400 to 100, in three events 10 ms apart.
        int[] ys = {400, 250, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < 3; k++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, actions[k], 100, ys[k], 0));
        }
    }

    /** Starts an activity as Android does, with the intent its callers build. */
    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Texts of the shown TextViews under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view's whole subtree is skipped, so text under a GONE or INVISIBLE parent is
        // left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; buttons count too, since Button extends TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
