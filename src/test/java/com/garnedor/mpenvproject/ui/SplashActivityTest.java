/*
 * Drives SplashActivity through Robolectric from launch, with external storage reported mounted,
 * to its storage permission answer, then checks what follows. On a grant it unpacks the bundled
 * page under the files directory, starts HybridActivity on it and finishes; on a denial it shows a
 * toast and finishes after a delay. setUp builds a fresh controller for each test, and
 * answerStoragePermission must run before the splash goes on, because the start waits for that
 * answer.
 */
package com.garnedor.mpenvproject.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.garnedor.mp.uicore.service.LiveService;
import com.garnedor.mpenvproject.application.MPEnvApplication;

import org.calbetor.base.HybridActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;

/**
 * The launcher's start, from SplashActivity to the unpacked bundled page in HybridActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private ActivityController<SplashActivity> controller;

    @Before
    public void setUp() {
        // Set before the activity is built so the splash sees mounted storage from its very first
        // check.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /**
     * Fails unless the last permission request carried code 1003, then feeds the given grant or
     * denial for write access back under that same code.
     */
    private void answerStoragePermission(int result) {
        SplashActivity splash = controller.get();
        assertEquals(1003, shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(1003,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{result});
    }

    /**
     * Polls up to 500 times, about five seconds of sleeping. Idling the main looper runs posted
     * work, and the sleep lets background unpacking go on. Each getNextStartedActivity call takes
     * one intent off the queue, so the permission intent is consumed and skipped.
     */
    static Intent waitForStartedActivity(SplashActivity splash) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            // the storage permission request is started first, as an intent without a component
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no activity started");
    }

    @Test
    public void startUnpacksTheBundledPageAndOpensIt() throws Exception {
        answerStoragePermission(PackageManager.PERMISSION_GRANTED);
        SplashActivity splash = controller.get();
        Intent next = waitForStartedActivity(splash);
        assertEquals(HybridActivity.class.getName(), next.getComponent().getClassName());
        // Built from the splash's own files directory, which is the path the started intent must
        // name.
        String page = splash.getFilesDir() + "/www/index.html";
        assertEquals(page, next.getStringExtra("HYBRID_PATH"));
        assertTrue(new File(page).isFile());
        assertTrue(splash.isFinishing());

        // Launching HybridActivity with the same intent checks that its extra alone is enough for
        // the page to load into the web view.
        HybridActivity hybrid = Robolectric.buildActivity(HybridActivity.class, next).setup().get();
        ShadowWebView shadowWebView = shadowOf(hybrid.getAppView().getView());
        assertEquals("file://" + page + "?params=null", shadowWebView.getLastLoadedUrl());
        // the app's start also starts the service that puts the app offline when the screen turns off
        assertEquals(LiveService.class.getName(),
                shadowOf(hybrid.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void applicationInstanceAnswersContextCalls() {
        // Passes only if the application's static instance is already set and resolves the same
        // files directory as the activity.
        assertEquals(controller.get().getFilesDir(), MPEnvApplication.getInstance().getFilesDir());
    }

    @Test
    public void deniedStoragePermissionToastsAndFinishes() {
        answerStoragePermission(PackageManager.PERMISSION_DENIED);
        assertEquals("存储权限为必须权限！", ShadowToast.getTextOfLatestToast());
        // The finish comes after a delay; advancing the paused main looper clock by 1.2 seconds
        // runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(controller.get().isFinishing());
    }
}
