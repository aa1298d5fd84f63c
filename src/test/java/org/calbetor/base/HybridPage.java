package org.calbetor.base;

import android.content.Intent;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * HybridActivity started on a page in the given folder; exec calls a plugin as the page's
 * JavaScript does, through the bridge object added to the WebView.
 */
public class HybridPage {
    public final ActivityController<HybridActivity> controller;
    public final HybridActivity activity;
    /** Every result the plugins sent to the page, in order. */
    public final List<PluginResult> results = new ArrayList<>();
    private int nextCallbackId;

    public HybridPage(File folder) throws IOException {
        File page = new File(folder, "index.html");
        page.createNewFile();
        Intent intent = new Intent().putExtra(HybridActivity.HYBRID_PATH, page.getPath());
        controller = Robolectric.buildActivity(HybridActivity.class, intent).setup();
        activity = controller.get();
        activity.getAppView().addResultListener((callbackId, result) -> results.add(result));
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
