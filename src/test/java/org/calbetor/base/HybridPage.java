package org.calbetor.base;

import android.content.Intent;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * HybridActivity started on a page (as a rule, in a temporary folder); exec calls a plugin as the
 * page's JavaScript does, through the bridge object added to the WebView.
 */
public class HybridPage extends ExternalResource {
    private final TemporaryFolder folder = new TemporaryFolder();
    public File pageFile;
    public ActivityController<HybridActivity> controller;
    public HybridActivity activity;
    /** Every result the plugins sent to the page, in order. */
    public final List<PluginResult> results = new ArrayList<>();
    private int nextCallbackId;

    /** As a rule: started before each test, on a page in a temporary folder. */
    public HybridPage() {
    }

    /** Started now, on a page in this folder. */
    public HybridPage(File folder) throws IOException {
        start(folder);
    }

    @Override
    protected void before() throws Throwable {
        folder.create();
        start(folder.getRoot());
    }

    private void start(File dir) throws IOException {
        pageFile = new File(dir, "index.html");
        pageFile.createNewFile();
        Intent intent = new Intent().putExtra(HybridActivity.HYBRID_PATH, pageFile.getPath());
        controller = Robolectric.buildActivity(HybridActivity.class, intent).setup();
        activity = controller.get();
        activity.getAppView().addResultListener((callbackId, result) -> results.add(result));
    }

    @Override
    protected void after() {
        folder.delete();
    }

    /** Calls service.action(args) as the page does; the last result it got, or null. */
    public PluginResult exec(String service, String action, String argsJson) {
        results.clear();
        activity.getAppView().getBridge().exec(service, action, service + nextCallbackId++, argsJson);
        ShadowLooper.idleMainLooper();
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }

    /** A result's message as the page's callback gets it (a string, object, ...). */
    public static Object message(PluginResult result) throws JSONException {
        return new JSONArray("[" + result.getMessage() + "]").get(0);
    }
}
