/*
 * Installs fake map apps through the shadow package manager, clicks buttons on MapSelectPopWin and
 * reads the started intents back from the activity's shadow. It also checks MapUtil conversions
 * among WGS84, GCJ02, BD09LL and Baidu Mercator, and what MapUtil.getLocation saves. The
 * AnsweringGeocoder shadow replaces the platform Geocoder for every test in the class. Its state
 * is static, so locateWith resets it before each location run.
 */
package com.garnedor.mp.uicore.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.model.LatLng;
import com.garnedor.mp.sdk.core.utils.sandbox.Saver;
import com.garnedor.mp.sdk.core.utils.sandbox.SandboxUtil;
import com.garnedor.mp.uicore.customview.popupwindow.MapSelectPopWin;
import com.garnedor.plugin_core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The map choice sheet opening Baidu, Gaode or Tencent navigation, the coordinate
 * conversions, and the device location with its address through the Baidu stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapNavigationTest.AnsweringGeocoder.class)
public class MapNavigationTest {

    /**
     * The device's geocoder: answers ADDRESSES for any point and records the point it was asked.
     */
    @Implements(Geocoder.class)
    public static class AnsweringGeocoder {
        /**
         * Static because Robolectric creates the shadow instance itself; locateWith fills the list
         * before each lookup.
         */
        static final List<Address> ADDRESSES = new ArrayList<>();
        /**
         * Stays null until getFromLocation runs, which is how locateWith knows the lookup has
         * happened.
         */
        static double[] asked;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // maxResults is ignored; the same list comes back for any point.
            asked = new double[]{latitude, longitude};
            return ADDRESSES;
        }
    }

    private static void install(String packageName) {
        // A bare PackageInfo with only the package name is enough for the package to count as
        // installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void theSheetOpensAnInstalledMapAtTheConvertedPointOrElseItsStorePage() {
        // Gaode and Tencent are installed but Baidu is not, so the Baidu button below falls back
        // to the store page.
        install(MapUtil.PN_GAODE_MAP);
        install(MapUtil.PN_TENCENT_MAP);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The sheet is given BD09 coordinates, while the Gaode and Tencent intents are expected to
        // carry this GCJ02 conversion.
        LatLng gcj02 = MapUtil.BD09ToGCJ02(new LatLng(39.915, 116.404));

        MapSelectPopWin sheet = new MapSelectPopWin(activity, null, 39.915, 116.404, "Tiananmen");
        sheet.show(activity);
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.v_gaode).performClick();
        // Choosing a map dismisses the sheet.
        assertFalse(sheet.isShowing());
        Intent gaode = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapUtil.PN_GAODE_MAP, gaode.getPackage());
        // The coordinates are appended with Java's default double formatting, so the expected text
        // is built from the same conversion.
        assertEquals("amapuri://route/plan?sourceApplication=demoapp&dlat=" + gcj02.latitude + "&dlon="
                + gcj02.longitude + "&dname=Tiananmen&dev=0&t=0", gaode.getDataString());

        // A new sheet for each click, since the previous one dismissed itself; these are clicked
        // without being shown.
        sheet = new MapSelectPopWin(activity, null, 39.915, 116.404, "Tiananmen");
        sheet.getContentView().findViewById(R.id.v_tengxun).performClick();
        Uri tencent = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("qqmap", tencent.getScheme());
        // tocoord holds latitude then longitude, comma-separated.
        assertEquals(gcj02.latitude + "," + gcj02.longitude, tencent.getQueryParameter("tocoord"));

        sheet = new MapSelectPopWin(activity, null, 39.915, 116.404, "Tiananmen");
        sheet.getContentView().findViewById(R.id.v_baidu).performClick();
        // With Baidu Map absent, the click opens the market details page for its package.
        assertEquals("market://details?id=" + MapUtil.PN_BAIDU_MAP,
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void baiduNavigationTakesTheBd09PointAsItIs() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A zero start point and a null start name give a URI without origin, and the destination
        // is passed through unconverted.
        MapUtil.openBaiDuNavi(activity, 0, 0, null, 39.915, 116.404, "Tiananmen");
        Intent baidu = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapUtil.PN_BAIDU_MAP, baidu.getPackage());
        assertEquals("baidumap://map/direction?mode=driving&&destination=latlng:39.915,116.404|name:Tiananmen",
                baidu.getDataString());
    }

    @Test
    public void baiduNavigationStartsAtTheGaodePointInBd09() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A non-zero start point, given in GCJ02, is converted to BD09 for the origin parameter.
        MapUtil.openBaiDuNavi(activity, 39.9, 116.4, "Home", 39.915, 116.404, "Tiananmen");
        Uri baidu = shadowOf(activity).getNextStartedActivity().getData();
        String origin = baidu.getQueryParameter("origin");
        // origin has the form latlng:LAT,LNG|name:NAME; the text between the prefix and the bar is
        // split at the comma.
        String[] point = origin.substring("latlng:".length(), origin.indexOf('|')).split(",");
        LatLng bd09 = MapUtil.parseToBaidu(39.9, 116.4, MapUtil.COORDTYPE_GCJ02);
        // A tolerance of 1e-5 degrees, about a metre, allows for rounding in the URI text.
        assertEquals(bd09.latitude, Double.parseDouble(point[0]), 1e-5);
        assertEquals(bd09.longitude, Double.parseDouble(point[1]), 1e-5);
    }

    @Test
    public void pointsConvertToBaiduAndBack() {
        LatLng wgs84 = new LatLng(39.9, 116.4);
        LatLng gcj02 = MapUtil.parseToCOORDTYPE_GCJ02(39.9, 116.4, MapUtil.COORDTYPE_WGS84);
        // the GCJ02 offset in Beijing: some 100 m north, 500 m east
        assertEquals(0.0013, gcj02.latitude - wgs84.latitude, 0.0005);
        assertEquals(0.0061, gcj02.longitude - wgs84.longitude, 0.0005);

        // GCJ02 to BD09 and back must agree within 1e-6 degrees, so the two conversions invert
        // each other.
        LatLng bd09 = MapUtil.parseToBaidu(gcj02.latitude, gcj02.longitude, MapUtil.COORDTYPE_GCJ02);
        LatLng back = MapUtil.BD09ToGCJ02(bd09);
        assertEquals(gcj02.latitude, back.latitude, 1e-6);
        assertEquals(gcj02.longitude, back.longitude, 1e-6);
        // Converting WGS84 straight to Baidu matches the WGS84 to GCJ02 to BD09 chain.
        assertEquals(bd09.latitude, MapUtil.parseToBaidu(39.9, 116.4, MapUtil.COORDTYPE_WGS84).latitude, 1e-5);
        // COORDTYPE_BD09LL input comes back unchanged, at tolerance 0. The literal bd09ll is not
        // accepted and yields null.
        assertEquals(39.9, MapUtil.parseToBaidu(39.9, 116.4, MapUtil.COORDTYPE_BD09LL).latitude, 0);
        assertNull(MapUtil.parseToBaidu(39.9, 116.4, "bd09ll"));

        // outside China GCJ02 is WGS84
        assertEquals(48.85, MapUtil.parseToCOORDTYPE_GCJ02(48.85, 2.35, MapUtil.COORDTYPE_WGS84).latitude, 1e-6);
        // Baidu Mercator metres to degrees
        LatLng fromMercator = MapUtil.parseToBaidu(0, 20037508.34, MapUtil.COORDTYPE_BD09);
        // 20037508.34 m is half the Web Mercator world width, so it maps to longitude 180, and y 0
        // maps to the equator.
        assertEquals(180.0, fromMercator.longitude, 1e-6);
        assertEquals(0.0, fromMercator.latitude, 1e-9);
    }

    /**
     * Sets a GPS last-known fix at 39.9, 116.4 and loads the geocoder with the given answer. It
     * then seeds deviceLocation with old, runs getLocation and waits for the geocoder to be asked.
     */
    private static Saver locateWith(List<Address> answer) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        AnsweringGeocoder.ADDRESSES.clear();
        AnsweringGeocoder.ADDRESSES.addAll(answer);
        AnsweringGeocoder.asked = null;
        Saver saver = SandboxUtil.getInstance().getSaver("");
        // The seeded value shows whether a lookup without addresses overwrites the saved address.
        saver.putString("deviceLocation", "old");

        MapUtil.getLocation();
        // Up to 300 rounds of 10 ms, about 3 s, for the geocoder to be asked.
        for (int i = 0; i < 300 && AnsweringGeocoder.asked == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The address is saved after the geocoder answers, so a short extra wait and idle let it
        // be written before the saver is read.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        return saver;
    }

    @Test
    public void theDevicePositionIsSavedInBd09WithItsAddress() throws Exception {
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "北京市东城区");
        Saver saver = locateWith(List.of(address));

        // The saved coordinates are the WGS84 fix converted to BD09, matching to 1e-9.
        LatLng bd09 = MapUtil.parseToBaidu(39.9, 116.4, MapUtil.COORDTYPE_WGS84);
        assertEquals(bd09.longitude, Double.parseDouble(saver.getString("deviceLocationLongitude")), 1e-9);
        assertEquals(bd09.latitude, Double.parseDouble(saver.getString("deviceLocationLatitude;")), 1e-9);
        // the geocoder is asked for the device's own point again
        assertEquals(39.9, AnsweringGeocoder.asked[0], 1e-5);
        assertEquals(116.4, AnsweringGeocoder.asked[1], 1e-5);
        // The first address line becomes the saved deviceLocation.
        assertEquals("北京市东城区", saver.getString("deviceLocation"));
        // located once: the client stopped at the first fix
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void noAddressKeepsTheLastOne() throws Exception {
        Saver saver = locateWith(new ArrayList<>());
        // An empty geocoder answer leaves the seeded value in place.
        assertEquals("old", saver.getString("deviceLocation"));
    }
}
