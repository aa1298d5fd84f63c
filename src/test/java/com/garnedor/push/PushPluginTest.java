/*
 * Checks what PushPlugin answers the page when registration cannot go ahead. Each test starts a
 * HybridPage in a fresh temporary folder and changes the manifest metadata through
 * ManagerPushTest. It then calls the plugin through the page's bridge and reads the last result
 * sent. A missing or unreadable licence code both end in an ERROR carrying the unlicensed message,
 * and unregistering after such a registration reports that no device token exists.
 */
package com.garnedor.push;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.apache.cordova.PluginResult;
import org.calbetor.base.HybridPage;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * PushPlugin as the page calls it: with no valid client licence, registration stops at the
 * licence check.
 */
@RunWith(RobolectricTestRunner.class)
public class PushPluginTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HybridPage page;

    @Before
    public void open() throws Exception {
        // The page is built here rather than as a rule because it needs the tmp rule's folder,
        // which exists only once the rules have run.
        page = new HybridPage(tmp.getRoot());
        ManagerPushTest.forgetSettings();
    }

    private void assertUnlicensed(PluginResult result) throws Exception {
        // message() parses the result's JSON message, so the comparison is against the decoded
        // text rather than its quoted form.
        assertEquals(PluginResult.Status.ERROR, result.getStatusEnum());
        assertEquals("SDK未授权", HybridPage.message(result));
    }

    @Test
    public void registerPushWithoutLicenceCodeAnswersUnlicensed() throws Exception {
        ManagerPushTest.metaData().remove("CLIENT_LICENSE_CODE");
        assertUnlicensed(page.exec("PushPlugin", "registerPush", "[]"));
    }

    @Test
    public void registerPushWithUnreadableLicenceCodeAnswersUnlicensed() throws Exception {
        // A Base64 value that decodes to plain text rather than a licence code, so a code is
        // present but the check cannot accept it.
        ManagerPushTest.metaData().putString("CLIENT_LICENSE_CODE",
                Base64.encodeToString("com.garnedor.mpenvproject".getBytes(), Base64.NO_WRAP));
        assertUnlicensed(page.exec("PushPlugin", "registerPush", "[]"));
    }

    @Test
    public void unregisterPushWithoutDeviceTokenAnswersItsError() throws Exception {
        // Registration runs first and fails, so unregister finds no device token stored.
        page.exec("PushPlugin", "registerPush", "[]");
        PluginResult result = page.exec("PushPlugin", "unregisterPush", "[]");
        assertEquals(PluginResult.Status.ERROR, result.getStatusEnum());
        assertEquals("设备token不存在！", HybridPage.message(result));
    }
}
