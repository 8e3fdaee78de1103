/*
 * Robolectric tests for the drop-box tab of the main screen. Each located test signs in, opens the
 * tab and feeds a GPS fix through the shadow LocationManager until the tab prints a count. It then
 * compares the count text, the rows laid out in the sliding list and the map's drop-box markers.
 * The fragment and count view that openTabAt stores are what the other helpers read, so openTabAt
 * must run first in any test that uses them. The last test drives the call and navigate sheets
 * through permission and installed-package shadows.
 */
package com.telbevio.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.telbevio.customer.bean.dropbox.BMDropbox;
import com.telbevio.customer.view.dropbox.FGDropbox;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.view.main.ACMain;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The drop-box tab: boxes near the device's location, the search at the map's centre, call and navigate. */
public class DropboxTest extends AppTestBase {

    /**
     * Set by openTabAt; map(), markedNames() and listedNames() dereference it, so they fail with a
     * null pointer if openTabAt has not run.
     */
    private FGDropbox fragment;
    /**
     * The count line; an empty text means no search result has arrived yet, and openTabAt polls on
     * exactly that.
     */
    private TextView number;

    /** Signs in, opens the tab and lets the device report lat/lon until the tab has shown a result. */
    private void openTabAt(double lat, double lon) throws Exception {
        // Without a signed-in user the tap below opens the login screen instead of the tab (see
        // tabNeedsLogin).
        loginAs("U1001");
        ACMain main = start(ACMain.class);
        tap(main.findViewById(R.id.ly_dropbox));
        fragment = main.findFragment(FGDropbox.class);
        // Guards against the tap not switching tabs, which would otherwise surface later as an
        // empty count and a misleading failure.
        assertTrue(fragment.isSupportVisible());
        number = fragment.getView().findViewById(R.id.tv_number);

        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A disabled provider would not deliver the simulated fix to listeners.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // A 5 m accuracy keeps the fix from being discarded by any consumer that filters on
        // accuracy.
        fix.setAccuracy(5);
        // At most 40 rounds; the loop ends early as soon as the count text is non-empty, and the
        // assertion after it reports the case where no round produced a result.
        for (int round = 0; round < 40 && number.getText().length() == 0; round++) {
            // Each round restamps the fix with the current wall and elapsed time, so a repeated
            // delivery is not older than the previous one.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            // The sleeps around idle give work on other threads, such as the location and network
            // callbacks, time to post back before and after the main looper is drained.
            Thread.sleep(50);
            idle(500);
            Thread.sleep(50);
        }
        assertTrue("no drop boxes shown", number.getText().length() > 0);
    }

    private AMap map() {
        // The AMap instance behind the fragment's MapView, used both to read markers and to move
        // the camera.
        return ((MapView) fragment.getView().findViewById(R.id.map)).getMap();
    }

    /** Names of the boxes the map marks. */
    private List<String> markedNames() {
        List<String> names = new ArrayList<>();
        for (Marker marker : map().getMapScreenMarkers()) {
            // Only markers tagged with a BMDropbox count; any other marker on the map, whose
            // object is something else, is skipped.
            if (marker.getObject() instanceof BMDropbox) {
                names.add(((BMDropbox) marker.getObject()).getDropBoxName());
            }
        }
        return names;
    }

    /** Names of the rows the sliding list shows, top down. */
    private List<String> listedNames() {
        ListView list = fragment.getView().findViewById(R.id.lv_dropbox);
        List<String> names = new ArrayList<>();
        // Child views are the laid-out rows only, so this lists what is on screen rather than
        // everything the adapter holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_dropboxname)).getText().toString());
        }
        return names;
    }

    /** The bottom sheet the last tap opened. */
    private static PopupWindow sheet() {
        // Robolectric's most recently shown popup for the application; it only means "the sheet of
        // the last tap" when called right after that tap.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void tabNeedsLogin() {
        ACMain main = start(ACMain.class);
        tap(main.findViewById(R.id.ly_dropbox));
        // The helper checks that the next started activity is the login screen.
        next(main, ACLogin_.class);
        // The tab fragment must stay hidden after being refused.
        assertFalse(main.findFragment(FGDropbox.class).isSupportVisible());
    }

    @Test
    public void tabShowsDropBoxesNearTheLocationNearestFirst() throws Exception {
        openTabAt(31.2304, 121.4737);   // Shanghai; the SDK hands the map GCJ-02, ~450 m off
        // 外滩 (1.7 km) and the boxes of other cities are beyond the 1000 m
        assertEquals("附近共有2个投递箱", number.getText().toString());
        // The list and the markers must agree in both content and nearest-first order.
        assertEquals(List.of("人民广场投递箱", "大世界投递箱"), listedNames());
        assertEquals(List.of("人民广场投递箱", "大世界投递箱"), markedNames());
    }

    @Test
    public void searchAsksAgainAtTheMapCentre() throws Exception {
        openTabAt(48.8566, 2.3522);   // Paris: no drop box near
        assertEquals("附近共有0个投递箱", number.getText().toString());
        // The up arrow of the sliding list is hidden while no box is listed.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.iv_dropboxup).getVisibility());
        assertTrue(markedNames().isEmpty());

        // Moving the camera alone does not query again; only the search tap below asks for boxes
        // around the new map centre.
        map().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.2595, 120.1500)));   // Hangzhou
        idle(500);
        tap(fragment.getView().findViewById(R.id.tv_search));
        // The search answers asynchronously, so the test polls the count text instead of asserting
        // right after the tap.
        waitFor(() -> number.getText().toString().equals("附近共有1个投递箱"));
        assertEquals(List.of("西湖投递箱"), listedNames());   // 湖滨 is 1.3 km off
        assertEquals(List.of("西湖投递箱"), markedNames());
        // With one result the up arrow returns, the opposite of the empty case above.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.iv_dropboxup).getVisibility());

        // back where none is near: the list empties with the map
        map().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(48.8566, 2.3522)));
        idle(500);
        tap(fragment.getView().findViewById(R.id.tv_search));
        waitFor(() -> number.getText().toString().equals("附近共有0个投递箱"));
        assertEquals(List.of(), listedNames());
        assertTrue(markedNames().isEmpty());
    }

    @Test
    public void rowCallsTheCourierAndNavigatesWithAnInstalledMapApp() throws Exception {
        openTabAt(31.2304, 121.4737);
        View row = ((ListView) fragment.getView().findViewById(R.id.lv_dropbox)).getChildAt(0);
        // Row 0 is the nearest box; its distance is printed in whole metres.
        assertEquals("186米", ((TextView) row.findViewById(R.id.tv_dropboxdistance)).getText().toString());

        tap(row.findViewById(R.id.iv_dropboxphone));
        PopupWindow sheet = sheet();
        assertEquals("13900000011", ((TextView) sheet.getContentView().findViewById(R.id.tv_info)).getText().toString());
        // without the phone permission the app asks for it instead of calling
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.CALL_PHONE");
        tap(sheet.getContentView().findViewById(R.id.tv_confirm));
        assertEquals(UtilsTransActivity.class.getName(), shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sheet.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        // After the grant the same confirm places an ACTION_CALL with a tel Uri and dismisses the
        // sheet.
        tap(sheet.getContentView().findViewById(R.id.tv_confirm));
        Intent call = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000011", call.getDataString());
        assertFalse(sheet.isShowing());

        // no map app: the sheet offers AMap in the store
        tap(row.findViewById(R.id.iv_dropboxnavigation));
        // With no map app installed, confirm sends the user to the market details page of the AMap
        // package.
        tap(sheet().getContentView().findViewById(R.id.tv_confirm));
        assertEquals("market://details?id=com.autonavi.minimap",
                shadowOf(fragment.getActivity()).getNextStartedActivity().getDataString());

        // Installing only that package makes the chooser hide the other three map apps.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        tap(row.findViewById(R.id.iv_dropboxnavigation));
        View chooser = sheet().getContentView();
        assertEquals(View.GONE, chooser.findViewById(R.id.tv_google).getVisibility());
        assertEquals(View.GONE, chooser.findViewById(R.id.tv_baidu).getVisibility());
        assertEquals(View.GONE, chooser.findViewById(R.id.tv_tengxun).getVisibility());
        tap(chooser.findViewById(R.id.tv_gaode));
        Intent route = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The destination is the tapped box's coordinates, checked inside the route query string
        // so that parameter order elsewhere does not matter.
        assertTrue(route.getDataString(), route.getDataString().startsWith("androidamap://route?")
                && route.getDataString().contains("&dlat=31.23&dlon=121.479&"));
    }
}
