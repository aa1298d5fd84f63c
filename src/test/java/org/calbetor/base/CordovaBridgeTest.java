/*
 * Drives the Cordova bridge of a HybridActivity that the HybridPage rule sets up. The first test
 * calls GzipUtil straight through the bridge and reads the JavaScript callback evaluated on the
 * WebView. It then checks the status page.exec gets for an unknown service, malformed JSON
 * arguments, an unknown action and bad Base64 input. The second test starts an image pick,
 * recreates the activity, and delivers a cancelled result to the new instance, which must still
 * call back cb3.
 */
package org.calbetor.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.apache.cordova.PluginResult;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The page's calls through the bridge: results as JavaScript callbacks, the calls it refuses, and an
 * activity result kept for its plugin across the activity's recreation.
 */
@RunWith(RobolectricTestRunner.class)
public class CordovaBridgeTest {
    @Rule
    public HybridPage page = new HybridPage();

    @Test
    public void resultsReachThePageAndBadCallsAreRefused() throws Exception {
        // Called with its own callback id cb7 rather than through page.exec, so the whole
        // evaluated script can be matched; true and status 1 (OK's position in
        // PluginResult.Status) mark success with an empty string.
        page.activity.getAppView().getBridge().exec("GzipUtil", "gzip", "cb7", "[\"\",\"UTF-8\"]");
        assertEquals("window.cordova && cordova.callbackFromNative(\"cb7\",true,1,[\"\"],false);",
                shadowOf(page.activity.getAppView().getView()).getLastEvaluatedJavascript());

        assertEquals(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION, page.exec("Camera", "take", "[]").getStatusEnum());
        // The arguments lack their closing bracket, so they cannot be parsed as a JSON array.
        assertEquals(PluginResult.Status.JSON_EXCEPTION, page.exec("GzipUtil", "gzip", "[\"abc\"").getStatusEnum());
        assertEquals(PluginResult.Status.INVALID_ACTION, page.exec("GzipUtil", "zip", "[\"abc\"]").getStatusEnum());
        // bad Base64 reaches GzipUtil's own catch
        assertEquals(PluginResult.Status.ERROR, page.exec("GzipUtil", "gunzip", "[\"abcde\"]").getStatusEnum());
    }

    @Test
    public void aResultAwaitedAcrossTheActivitysRecreationReachesThePluginThatAsked() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        page.activity.getAppView().getBridge().exec("ImageSelectorPlugin", "getManyPicture", "cb3",
                "[{isSingleSelect:true,maxSelectCount:1,selectMode:100}]");
        // The request code is read before recreation, since the new activity's shadow holds no
        // record of the started activity.
        int requestCode = shadowOf(page.activity).getNextStartedActivityForResult().requestCode;

        // recreate destroys this activity and builds a new one; the result below must still be
        // routed to the plugin that asked for it.
        page.controller.recreate();
        HybridActivity recreated = page.controller.get();
        shadowOf(recreated).callOnActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        // false and 9 (ERROR's position in PluginResult.Status) show the cancellation reported as
        // an error carrying the cancelled text.
        assertEquals("window.cordova && cordova.callbackFromNative(\"cb3\",false,9,[\"已取消\"],false);",
                shadowOf(recreated.getAppView().getView()).getLastEvaluatedJavascript());
    }
}
