/*
 * Builds a launched SplashActivity from meta-data settings given as key/value pairs. They are
 * written into the application info and turned into the app's static settings bean, and only then
 * is the activity created, so it reads them at start. grantStorage then answers the permission
 * request, and the static helpers poll the main looper until a started intent or a new dialog
 * appears, for the update tests to inspect.
 */
package com.garnedor.mpenvproject.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.garnedor.mpenvproject.application.MPEnvApplication;
import com.garnedor.mpenvproject.bean.SettingInfoBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

/**
 * SplashActivity started as the launcher starts it, with the given meta-data settings read the
 * way the app reads them, and the storage permission granted by the user.
 */
class SplashRun {
    final SplashActivity splash;

    /**
     * Pairs are key then value; an Integer value is stored with putInt and anything else is cast
     * to String, so an odd count or another value type throws.
     */
    SplashRun(Object... metaData) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        for (int i = 0; i < metaData.length; i += 2) {
            if (metaData[i + 1] instanceof Integer) {
                info.metaData.putInt((String) metaData[i], (Integer) metaData[i + 1]);
            } else {
                info.metaData.putString((String) metaData[i], (String) metaData[i + 1]);
            }
        }
        // Must come before the activity is built, since the splash reads this static bean rather
        // than the meta-data itself.
        MPEnvApplication.settingInfoBean = SettingInfoBean.getCurrentPushInfo(info);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    SplashRun grantStorage() {
        // Answers with request code 1003 directly, without checking that such a request was made.
        splash.onRequestPermissionsResult(1003, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        return this;
    }

    /** Runs the main looper (and lets the HTTP threads work) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of idling and a 10 ms sleep, roughly ten seconds before failing.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The next activity the splash starts (not the permission request). */
    Intent nextStarted() throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found. Each poll takes one intent
        // off the queue and drops permission requests by their action.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(splash).getNextStartedActivity();
            if (i != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Waits for a showing dialog other than {@code old}. */
    static Dialog dialogAfter(Dialog old) throws InterruptedException {
        // Compared by reference: with null any showing dialog matches, otherwise an old dialog
        // that is still the latest is ignored until another one shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != old
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        // Throws if the id is absent or its view is not a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
