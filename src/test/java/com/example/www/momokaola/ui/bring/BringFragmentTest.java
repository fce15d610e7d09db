/*
 * Checks the Bring tab, fragment "0" of MainActivity, against the live server. The first test
 * seeds two pets and a GPS fix, and shadows Geocoder to answer the asked point and record the
 * calling thread. It then checks the banner pages, the must-read titles, the distances the server
 * works out from the position it stored, and the two links. The second test deletes the only pet
 * behind the fragment's back and checks that resuming shows the add row, and that the add row goes
 * to login once the login flag is cleared. The third test destroys the activity before its held
 * requests are answered and expects no RxJava error.
 */
package com.example.www.momokaola.ui.bring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.MainActivity;
import com.example.www.momokaola.R;
import com.example.www.momokaola.api.Const;
import com.example.www.momokaola.ui.LoginActivity;
import com.example.www.momokaola.util.SharedPreferenceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.plugins.RxJavaPlugins;

/** The Bring tab inside MainActivity: pet banner or add row, must-read titles, location, links. */
public class BringFragmentTest extends AppTestCase {

    @Test
    @Config(shadows = BringFragmentTest.GeocoderHere.class)
    public void showsPetsTitlesAndSendsTheLocation() {
        // Pets are added straight through the API, so the banner should show two pages in this
        // order.
        String token = login("13800000009", "123456");
        addPet(token, "阿黄");
        addPet(token, "咪咪");
        grantLocation();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2397); // where the seeded 安心宠物医院 is
        here.setLongitude(121.4998);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Gives the shadow LocationManager an enabled GPS provider with a last known fix at the
        // hospital.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MainActivity main = start(MainActivity.class, null);
        // Tag "0" is the tag the Bring fragment is found under in MainActivity.
        BringFragment f = (BringFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        // The banner's first child is taken as the RecyclerView holding its pages.
        RecyclerView pages = (RecyclerView) f.mConvenientBanner.getChildAt(0);
        waitForItems(pages, 2);
        // With pets, the add row is GONE, the banner layout is shown, and the indicator has one
        // point per pet.
        assertEquals(View.GONE, f.mRladd.getVisibility());
        assertEquals(View.VISIBLE, f.mRllayout.getVisibility());
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals(2, f.mRvPonit.getAdapter().getItemCount());
        assertEquals("阿黄", ((TextView) page(pages, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("咪咪", ((TextView) page(pages, 1).findViewById(R.id.tv_name)).getText().toString());

        waitForItems(f.mRvBring, 10);
        row(f.mRvBring, 0);
        List<String> titles = new ArrayList<>();
        // Page 1 with empty type and family; the list must show these titles in the same order.
        for (JsonElement a : call("article/findArticleByPage.do", token, "type", "", "petFamilyId", "", "pageNo", "1").getAsJsonArray("data")) {
            titles.add(a.getAsJsonObject().get("title").getAsString());
        }
        assertEquals(titles, texts(f.mRvBring));

        // The server measures from the stored position: 0 m to the hospital, a few km to the restaurant.
        waitFor(() -> distance(token, "安心宠物医院") == 0 && distance(token, "爪爪宠物餐厅") > 1000);
        assertTrue(distance(token, "爪爪宠物餐厅") < 5000);
        // The geocoder blocks on the network, so it is not asked on the main thread.
        assertNotSame(Looper.getMainLooper().getThread(), GeocoderHere.thread);

        // Tapping page 0's head image opens edit mode, type "2", for the first pet that findMyPet
        // returns.
        page(pages, 0).findViewById(R.id.user_head).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(AddBringActicity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("type"));
        assertEquals(myPets(token).get(0).getAsJsonObject().get("petId").getAsString(), edit.getStringExtra("id"));
        // mRlbring opens the must-read list.
        click(f.mRlbring);
        assertEquals(MustRedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPetsShowsTheAddRowBehindTheLoginCheck() {
        String token = login("13800000008", "123456");
        // One pet to start, so the banner layout shows first and the later delete leaves none.
        addPet(token, "豆豆");
        grantLocation();
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final BringFragment f = (BringFragment) controller.get().getSupportFragmentManager().findFragmentByTag("0");
        waitFor(() -> f.mRllayout.getVisibility() == View.VISIBLE);

        // The pet is deleted elsewhere; coming back to the tab reloads and shows the add row.
        call("pet/deletePet.do", token, "id", myPets(token).get(0).getAsJsonObject().get("petId").getAsString());
        // Pause and resume make the fragment ask for the pets again, and an empty answer shows the
        // add row.
        controller.pause().resume();
        waitFor(() -> f.mRladd.getVisibility() == View.VISIBLE && f.mRllayout.getVisibility() == View.GONE);

        click(f.mRladd);
        Intent add = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AddBringActicity.class.getName(), add.getComponent().getClassName());
        assertEquals("1", add.getStringExtra("type"));
        // With LOGINTYPE set to "0", the same tap goes to LoginActivity instead of the form.
        SharedPreferenceUtils.putString(Const.LOGINTYPE, "0");
        click(f.mRladd);
        assertEquals(LoginActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void petsAnswerAfterLeavingTheTabIsNoError() {
        login("13800000008", "123456");
        grantLocation();
        // Requests are held before the activity is built, so none is answered during setup.
        List<Runnable> held = holdRequests();
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        // The whole lifecycle runs to destroy before any held request is answered.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        assertEquals(2, held.size()); // the articles, and the pets asked in onResume
        for (Runnable request : held) {
            request.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // "[]" means no Throwable reached the RxJava error handler.
        assertEquals("[]", errors.toString());
    }

    /** Robolectric's ShadowGeocoder keeps results per instance; the fragment makes its own, so this answers the asked point, noting the thread that asks. */
    @Implements(Geocoder.class)
    public static class GeocoderHere {
        /**
         * volatile, since it is written on the geocoder's thread and read on the test thread.
         */
        static volatile Thread thread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            thread = Thread.currentThread();
            Address address = new Address(Locale.CHINA);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    private static void addPet(String token, String name) {
        // Fixed race, family, characters ("1," with a trailing comma) and sex; the image paths are
        // only strings and are never fetched.
        call("pet/addPet.do", token, "nickname", name, "petRaceId", "1", "petFamilyId", "3", "adopttime", "2023-1-5",
                "petCharacterIds", "1,", "sex", "0", "headimg", "img/h.jpg", "coverImg", "img/c.jpg");
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static JsonArray myPets(String token) {
        return call("pet/findMyPet.do", token).getAsJsonArray("data");
    }

    private static long distance(String token, String service) {
        // Returns the first search hit's distance; an empty result fails with the service name.
        for (JsonElement s : call("service/getServiceBySearch.do", token, "type", "", "search", service, "pageNo", "1").getAsJsonArray("data")) {
            return s.getAsJsonObject().get("distance").getAsLong();
        }
        throw new AssertionError(service);
    }

    private static View page(RecyclerView pages, int i) {
        // Scrolling first lays out page i so that row can fetch its view.
        pages.scrollToPosition(i);
        return row(pages, i);
    }
}
