/*
 * Stand-in for the Cordova framework (a fork of cordova-android that this app is built on, not
 * served by any registry). Written from the callers in this repo; it does the framework's part
 * for real: see README.
 */
package org.apache.cordova;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The web view the plugins answer through: a plugin result becomes a
 * {@code cordova.callbackFromNative(...)} call evaluated in the page, and is also handed to each
 * result listener (the host's own view of the results, e.g. the start command's).
 */
public class CordovaWebViewImpl implements CordovaWebView {
    public interface ResultListener {
        void onPluginResult(String callbackId, PluginResult result);
    }

    private final Activity activity;
    private final CordovaWebViewEngine engine;
    private final List<ResultListener> resultListeners = new CopyOnWriteArrayList<>();
    private CordovaBridge bridge;

    public CordovaWebViewImpl(CordovaActivity activity) {
        this.activity = activity;
        this.engine = new CordovaWebViewEngine(activity);
    }

    /** Adds the page's bridge to the plugins to the WebView. */
    void init(PluginManager pluginManager) {
        bridge = new CordovaBridge(activity, pluginManager);
        engine.getView().addJavascriptInterface(bridge, CordovaBridge.JS_NAME);
    }

    public CordovaWebViewEngine getEngine() {
        return engine;
    }

    public WebView getView() {
        return engine.getView();
    }

    /** The object the page calls as {@value CordovaBridge#JS_NAME}. */
    public CordovaBridge getBridge() {
        return bridge;
    }

    public void loadUrl(String url) {
        engine.loadUrl(url);
    }

    public void addResultListener(ResultListener listener) {
        resultListeners.add(listener);
    }

    @Override
    public void sendPluginResult(final PluginResult result, final String callbackId) {
        PluginResult.Status status = result.getStatusEnum();
        boolean ok = status == PluginResult.Status.OK || status == PluginResult.Status.NO_RESULT;
        final String script = "window.cordova && cordova.callbackFromNative(" + JSONObject.quote(callbackId)
                + "," + ok + "," + result.getStatus() + ",[" + result.getMessage() + "],"
                + result.getKeepCallback() + ");";
        activity.runOnUiThread(() -> {
            engine.evaluateJavascript(script, null);
            for (ResultListener listener : resultListeners) {
                listener.onPluginResult(callbackId, result);
            }
        });
    }
}
