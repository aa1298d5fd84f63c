package com.garnedor.mpenvproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garnedor.mpenvproject.application.MPEnvApplication;
import com.garnedor.mpenvproject.bean.SettingInfoBean;
import com.garnedor.stubs.update.UpdateServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The start command (see README): runs the app under Robolectric as the launcher starts it and
 * prints what each screen shows. Not part of the test run (its name matches no test pattern).
 * Options are system properties:
 * start.meta.KEY=VALUE (a manifest meta-data setting), start.updateDir=DIR (runs the update
 * server stand-in on DIR and points APP_VERSION_URL and HOT_PATCHING_URL at it),
 * start.network=off, start.permission=deny, start.click=left|right (the button pressed on each
 * two-button dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private final List<String> shown = new ArrayList<>();
    private Dialog lastDialog;
    private int toasts;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        UpdateServer server = null;
        String dir = System.getProperty("start.updateDir");
        if (dir != null) {
            server = new UpdateServer(new File(dir));
            info.metaData.putString("APP_VERSION_URL", server.url("/version"));
            info.metaData.putString("HOT_PATCHING_URL", server.url("/hybrid"));
            print("update server " + server.url("/") + " on " + dir);
        }
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            String key = e.getKey().toString();
            if (key.startsWith("start.meta.")) {
                String value = e.getValue().toString();
                String name = key.substring("start.meta.".length());
                if (value.matches("-?\\d+")) {
                    info.metaData.putInt(name, Integer.parseInt(value));
                } else {
                    info.metaData.putString(name, value);
                }
            }
        }
        // the settings as the app reads them at start, from the meta-data above
        MPEnvApplication.settingInfoBean = SettingInfoBean.getCurrentPushInfo(info);
        if ("off".equals(System.getProperty("start.network"))) {
            shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        print("launcher: " + launcher.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        if (shadowOf(activity).getLastRequestedPermission() != null) {
            boolean grant = !"deny".equals(System.getProperty("start.permission"));
            print("permission asked: " + String.join(",", shadowOf(activity).getLastRequestedPermission().permissions)
                    + (grant ? " -> granted" : " -> denied"));
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                    shadowOf(activity).getLastRequestedPermission().permissions,
                    new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        }
        Activity current = run(activity);
        if (current != activity) {
            run(current);
        }
        if (server != null) {
            server.close();
        }
    }

    /** Drives the activity until it starts another one, finishes, or nothing changes for 10 s. */
    private Activity run(Activity activity) throws Exception {
        print("screen: " + activity.getClass().getSimpleName());
        long quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() - quiet < 10_000) {
            shadowOf(Looper.getMainLooper()).idle();
            if (report(activity)) {
                quiet = System.currentTimeMillis();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() == null) {
                    print("opens: " + next.getAction() + " " + next.getData());
                    continue;
                }
                print("starts: " + next.getComponent().getClassName());
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                return Robolectric.buildActivity(cls, next).setup().get();
            }
            if (activity.isFinishing()) {
                shadowOf(Looper.getMainLooper()).idle();
                report(activity);
                print("finished: " + activity.getClass().getSimpleName());
                return activity;
            }
            Thread.sleep(20);
        }
        return activity;
    }

    /** Prints what is new on the screen; true when something was. */
    private boolean report(Activity activity) {
        boolean changed = false;
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            print("toast: " + ShadowToast.getTextOfLatestToast());
            changed = true;
        }
        changed |= once("text: " + texts(activity.getWindow().getDecorView()), null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog != lastDialog) {
            lastDialog = dialog;
            print("dialog: " + texts(dialog.getWindow().getDecorView()));
            String click = System.getProperty("start.click");
            if (click != null) {
                View button = dialog.findViewById(activity.getResources().getIdentifier(click, "id", activity.getPackageName()));
                if (button != null) {
                    print("clicks: " + ((Button) button).getText());
                    button.performClick();
                }
            }
            changed = true;
        }
        return changed;
    }

    private boolean once(String key, String line) {
        if (shown.contains(key)) {
            return false;
        }
        shown.add(key);
        print(line == null ? key : line);
        return true;
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static void print(String line) {
        System.out.println("[app] " + line);
    }
}
