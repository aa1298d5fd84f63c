/*
 * Stand-in for the Cordova framework (a fork of cordova-android that this app is built on, not
 * served by any registry). Written from the callers in this repo; it does the framework's part
 * for real: see README.
 */
package org.apache.cordova;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The object the page's JavaScript calls, added to the WebView as {@value #JS_NAME}:
 * {@code cordovaNative.exec(service, action, callbackId, JSON.stringify(args))}. Each call runs on
 * the UI thread; its results come back to the page as
 * {@code cordova.callbackFromNative(callbackId, ok, status, [message], keepCallback)}.
 */
public class CordovaBridge {
    public static final String JS_NAME = "cordovaNative";

    private final Activity activity;
    private final PluginManager pluginManager;

    public CordovaBridge(Activity activity, PluginManager pluginManager) {
        this.activity = activity;
        this.pluginManager = pluginManager;
    }

    @JavascriptInterface
    public void exec(final String service, final String action, final String callbackId, final String argsJson) {
        activity.runOnUiThread(() -> pluginManager.exec(service, action, callbackId, argsJson));
    }
}
