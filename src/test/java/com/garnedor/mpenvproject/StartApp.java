/*
 * Builds the app's environment from system properties, resolves the launcher activity and opens
 * it, keeping live activities stacked in screens. settle repeatedly idles the main looper and
 * prints new toasts, texts and dialogs through report. It also answers permission requests, opens
 * activities the top screen starts, and pops finished ones while handing their result to the
 * screen below, until 3 s pass with no change. Each scripted step then acts on the top screen and
 * is followed by another settle. shown, lastDialog, toasts and answered remember what was already
 * printed or handled, so each change is reported once.
 */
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
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.mpenvproject.application.MPEnvApplication;
import com.garnedor.mpenvproject.bean.SettingInfoBean;
import com.garnedor.stubs.contacts.ContactsProviderSetup;
import com.garnedor.stubs.media.MediaStoreSetup;
import com.garnedor.stubs.update.UpdateServer;

import org.apache.cordova.CordovaActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/**
 * The start command (see README): runs the app under Robolectric as the launcher starts it and
 * prints what each screen shows. Not part of the test run (its name matches no test pattern).
 * Options are system properties:
 * start.meta.KEY=VALUE (a manifest meta-data setting), start.updateDir=DIR (runs the update
 * server stand-in on DIR and points APP_VERSION_URL and HOT_PATCHING_URL at it),
 * start.media=DIR (the pictures and videos the device's media provider holds),
 * start.network=off, start.permission=deny, start.click=left|right (the button pressed on each
 * two-button dialog), start.steps=STEP;;STEP... once the app has settled, where a step is
 * exec:SERVICE:ACTION:JSON-ARGS (a plugin called as the page's JavaScript calls it), tap:TEXT
 * (taps what shows a text starting with TEXT, or is described as TEXT, on the top screen), check:TEXT (the check box in the
 * list row that shows TEXT) or back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Every text line printed so far, across all screens, so a screen returning to a state already
     * seen prints nothing new.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * The head of the deque is the visible screen: open pushes, and a finished top is popped.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    private Dialog lastDialog;
    /**
     * How many toasts have already been printed.
     */
    private int toasts;
    /**
     * Counter that makes each exec callback id unique.
     */
    private int callbacks;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage reports as mounted for code that checks it before writing files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ContactsProviderSetup.register();
        // Without start.media, the app's files directory serves as the media directory.
        MediaStoreSetup.register(new File(System.getProperty("start.media", app.getFilesDir().getPath())));
        // the installed package's own meta-data, read by every part of the app
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        UpdateServer server = null;
        // When set, the version and hot-patch URLs are pointed at the local update server before
        // anything reads the meta-data.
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
                // Whole numbers become int meta-data and anything else a string, so -12 is stored
                // as an int and 1.5 as a string; digits beyond int range make parseInt throw.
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
            // No active network is how start.network=off reaches the app.
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolved here only to print the launcher class; open resolves the intent again itself.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        print("launcher: " + launcher.activityInfo.name);
        open(launch);
        settle();
        String steps = System.getProperty("start.steps", "");
        // An empty property means no steps. Steps split on ;; so single semicolons can sit inside
        // JSON arguments, and the loop stops once no screen is left.
        for (String step : steps.isEmpty() ? new String[0] : steps.split(";;")) {
            if (screens.isEmpty()) {
                break;
            }
            step(step.trim());
            settle();
        }
        if (server != null) {
            server.close();
        }
    }

    private void step(String step) {
        Activity top = screens.peek();
        print("step: " + step);
        if (step.startsWith("exec:")) {
            // A limit of 4 keeps colons inside the JSON in parts[3], so exec:Svc:act:[1] splits
            // into exec, Svc, act and [1]; without arguments [] is passed.
            String[] parts = step.split(":", 4);
            // The top screen must be a CordovaActivity or the cast throws.
            CordovaActivity page = (CordovaActivity) top;
            // The callback id is the service name plus the counter (Svc0, then Svc1), which the
            // result listener added in open prints back.
            page.getAppView().getBridge().exec(parts[1], parts[2], parts[1] + callbacks++, parts.length > 3 ? parts[3] : "[]");
        } else if (step.startsWith("tap:")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog takes the tap instead of the activity beneath it.
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
            View view = withText(root, step.substring(4));
            if (view == null) {
                print("nothing shows " + step.substring(4));
                return;
            }
            tap(view);
        } else if (step.startsWith("check:")) {
            View row = withText(top.getWindow().getDecorView(), step.substring(6));
            // Climbs to the view whose parent is the list, which is the row, then takes the first
            // CompoundButton inside that row.
            while (row != null && !(row.getParent() instanceof AdapterView || row.getParent() instanceof RecyclerView)) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            CompoundButton box = row == null ? null : find(row, CompoundButton.class);
            if (box == null) {
                print("no check box beside " + step.substring(6));
                return;
            }
            box.performClick();
        } else if ("back".equals(step)) {
            // Step text matching none of the forms is only printed.
            top.onBackPressed();
        }
    }

    private static void tap(View view) {
        // Checks the matched view and then each ancestor. A list row is clicked through its
        // AdapterView so item listeners run; otherwise the first clickable view gets the click,
        // and nothing happens if none is clickable.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
    }

    private void open(Intent intent) throws ClassNotFoundException, IOException {
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(target.activityInfo.name);
        // setup() takes the new screen through create, start and resume.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Prints every plugin callback with its status and message.
        if (activity instanceof CordovaActivity) {
            ((CordovaActivity) activity).getAppView().addResultListener((callbackId, result) ->
                    print("callback " + callbackId + ": " + result.getStatusEnum() + " " + result.getMessage()));
        }
        screens.push(activity);
        print("screen: " + activity.getClass().getSimpleName());
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        if (web != null) {
            String url = shadowOf(web).getLastLoadedUrl();
            print("loading: " + url);
            File page = url == null || !url.startsWith("file://") ? null : new File(url.substring(7).replaceFirst("\\?.*", ""));
            if (page != null && page.isFile()) {
                print("page: " + new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).replaceAll("\\s+", " "));
            }
        }
    }

    /** Runs the app until nothing changes for 3 s: screens opened and closed, results handed back. */
    private void settle() throws Exception {
        // Time of the last change; the loop ends 3 s after it, or as soon as no screen is left.
        long quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() - quiet < 3_000 && !screens.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = screens.peek();
            // The non-short-circuit | makes answerPermissions run even when report already found a
            // change.
            boolean changed = report(top) | answerPermissions(top);
            Intent next = shadowOf(top).getNextStartedActivity();
            // Permission requests also show up as started intents; answerPermissions handles those
            // instead.
            if (next != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                changed = true;
                // Implicit intents, with no component, are printed but not opened.
                if (next.getComponent() == null) {
                    print("opens: " + next.getAction() + " " + next.getData());
                } else {
                    print("starts: " + next.getComponent().getClassName() + " " + next.getExtras());
                    open(next);
                    // A screen that finished itself while starting the next one is removed from
                    // beneath the new top rather than popped.
                    if (top.isFinishing()) {
                        screens.remove(top);
                        print("finished: " + top.getClass().getSimpleName());
                    }
                    // Restarts the loop so the newly opened screen is checked first.
                    continue;
                }
            }
            if (top.isFinishing()) {
                changed = true;
                screens.pop();
                print("finished: " + top.getClass().getSimpleName());
                ShadowActivity child = shadowOf(top);
                Activity parent = screens.peek();
                if (parent != null) {
                    // The screen below receives the finished child's result code and intent,
                    // matched by the intent the child was started with.
                    shadowOf(parent).receiveResult(top.getIntent(), child.getResultCode(), child.getResultIntent());
                    print("screen: " + parent.getClass().getSimpleName());
                }
            }
            if (changed) {
                quiet = System.currentTimeMillis();
            }
            // A short pause lets background threads post work to the main looper.
            Thread.sleep(20);
        }
    }

    /**
     * Requests already answered, so a request that getLastRequestedPermission keeps returning is
     * handled once.
     */
    private final List<Object> answered = new ArrayList<>();

    private boolean answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || answered.contains(request)) {
            return false;
        }
        answered.add(request);
        // Grants unless start.permission=deny; granted permissions are also recorded on the
        // application so later permission checks pass.
        boolean grant = !"deny".equals(System.getProperty("start.permission"));
        print("permission asked: " + String.join(",", request.requestedPermissions) + (grant ? " -> granted" : " -> denied"));
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (grant) {
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions[i]);
            }
        }
        // Delivers the answer straight to the activity's callback, with one result per requested
        // permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** Prints what is new on the screen; true when something was. */
    private boolean report(Activity activity) {
        boolean changed = false;
        // Only the latest toast text is printed, so two toasts between polls print only the
        // second.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            print("toast: " + ShadowToast.getTextOfLatestToast());
            changed = true;
        }
        String text = "text: " + texts(activity.getWindow().getDecorView());
        // A screen's text is printed only the first time that exact text appears.
        if (!shown.contains(text)) {
            shown.add(text);
            print(text);
            changed = true;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each dialog is reported once; lastDialog keeps a dialog that stays open from being
        // reported again.
        if (dialog != null && dialog.isShowing() && dialog != lastDialog) {
            lastDialog = dialog;
            print("dialog: " + texts(dialog.getWindow().getDecorView()));
            String click = System.getProperty("start.click");
            View button = click == null ? null
                    : dialog.findViewById(activity.getResources().getIdentifier(click, "id", activity.getPackageName()));
            if (button instanceof Button) {
                print("clicks: " + ((Button) button).getText());
                button.performClick();
            }
            changed = true;
        }
        return changed;
    }

    /**
     * Depth-first search that returns the view itself when it matches, otherwise the first match
     * among its descendants in child order.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        // Views that are not visible are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Text matches by prefix and content description by exact equality, so tap:Sav finds a
        // button reading Save.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)
                || text.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Joins the non-empty texts of visible TextViews in tree order, each as [text] with a trailing
     * space, for example [Title] [OK] .
     */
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
        // The [app] prefix sets these lines apart from other test output.
        System.out.println("[app] " + line);
    }
}
