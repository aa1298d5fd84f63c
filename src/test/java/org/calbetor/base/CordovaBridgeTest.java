package org.calbetor.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.apache.cordova.PluginResult;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page's calls through the bridge: results as JavaScript callbacks, and the calls it refuses. */
@RunWith(RobolectricTestRunner.class)
public class CordovaBridgeTest {
    @Rule
    public HybridPage page = new HybridPage();

    @Test
    public void resultsReachThePageAndBadCallsAreRefused() throws Exception {
        page.activity.getAppView().getBridge().exec("GzipUtil", "gzip", "cb7", "[\"\",\"UTF-8\"]");
        assertEquals("window.cordova && cordova.callbackFromNative(\"cb7\",true,1,[\"\"],false);",
                shadowOf(page.activity.getAppView().getView()).getLastEvaluatedJavascript());

        assertEquals(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION, page.exec("Camera", "take", "[]").getStatusEnum());
        assertEquals(PluginResult.Status.JSON_EXCEPTION, page.exec("GzipUtil", "gzip", "[\"abc\"").getStatusEnum());
        assertEquals(PluginResult.Status.INVALID_ACTION, page.exec("GzipUtil", "zip", "[\"abc\"]").getStatusEnum());
        // bad Base64 reaches GzipUtil's own catch
        assertEquals(PluginResult.Status.ERROR, page.exec("GzipUtil", "gunzip", "[\"abcde\"]").getStatusEnum());
    }
}
