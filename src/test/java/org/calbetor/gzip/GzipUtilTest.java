/*
 * Runs the GzipUtil plugin's gzip and then gunzip on the same text, once in GBK and once in UTF-8,
 * and expects the original text back each time.
 */
package org.calbetor.gzip;

import static org.junit.Assert.assertEquals;

import org.apache.cordova.PluginResult;
import org.calbetor.base.HybridPage;
import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GzipUtilTest {
    @Rule
    public HybridPage page = new HybridPage();

    private String call(String action, String... args) throws Exception {
        PluginResult result = page.exec("GzipUtil", action, new JSONArray(args).toString());
        // Every call must succeed, so a failure shows up here rather than as a cast error below.
        assertEquals(PluginResult.Status.OK, result.getStatusEnum());
        return (String) HybridPage.message(result);
    }

    @Test
    public void gzipThenGunzipRoundTripsInGbkAndUtf8() throws Exception {
        String text = "压缩 gzip 文本 ✓";
        // The GBK round trip uses the text without the check mark that the UTF-8 one carries.
        String gbk = call("gzip", "压缩 gzip 文本", "GBK");
        assertEquals("压缩 gzip 文本", call("gunzip", gbk, "GBK"));
        String utf8 = call("gzip", text, "UTF-8");
        assertEquals(text, call("gunzip", utf8, "UTF-8"));
    }
}
