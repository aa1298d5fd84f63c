/*
 * Checks when the app goes offline, counted as disconnects on RecordingIMService, which is
 * registered under a test route before each test with its counter reset. Broadcasts are sent
 * through the application and the main looper is idled so that receivers run before the count is
 * read. Screen-off, the home key, and a recents-then-home sequence on one manufacturer are
 * covered.
 */
package com.garnedor.mp.uicore.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.garnedor.mp.uicore.crossmodule.RecordingIMService;
import com.garnedor.mp.uicore.crossmodule.TestRoutes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineWatchersTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestRoutes.registerProvider(RecordingIMService.class, "/test_im/im_service");
        // The counter is static, so it is zeroed here, otherwise counts from earlier tests would
        // carry over.
        RecordingIMService.disconnects = 0;
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent systemDialogs(String reason) {
        return new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason);
    }

    @Test
    public void screenOffPutsTheAppOfflineOncePerScreenOffHoweverOftenTheServiceStarts() {
        // Two start commands on one service must still give one disconnect per screen-off; a
        // second receiver would make the count 2.
        Robolectric.buildService(LiveService.class, new Intent(app, LiveService.class)).create().startCommand(0, 1).startCommand(0, 2);
        // Screen-on alone must not disconnect.
        send(new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(0, RecordingIMService.disconnects);
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(1, RecordingIMService.disconnects);
    }

    @Test
    public void homeKeyPutsTheAppOffline() {
        // Only the "homekey" reason counts; "recentapps" leaves the count at 1.
        send(systemDialogs("homekey"));
        assertEquals(1, RecordingIMService.disconnects);
        send(systemDialogs("recentapps"));
        assertEquals(1, RecordingIMService.disconnects);
    }

    @Test
    public void onEmuiTheHomeKeyRightAfterRecentAppsIsIgnored() {
        // With this manufacturer set, the first home-key event straight after recents is skipped,
        // and only the next one disconnects.
        ShadowBuild.setManufacturer("HUAWEI");
        send(systemDialogs("recentapps"));
        send(systemDialogs("homekey"));
        assertEquals(0, RecordingIMService.disconnects);
        send(systemDialogs("homekey"));
        assertEquals(1, RecordingIMService.disconnects);
    }
}
