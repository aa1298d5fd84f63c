/*
 * Stand-in for the Cordova framework (a fork of cordova-android that this app is built on, not
 * served by any registry). Written from the callers in this repo; it does the framework's part
 * for real: see README.
 */
package org.apache.cordova;

import android.content.res.XmlResourceParser;
import android.util.Log;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * The plugins named in res/xml/config.xml ({@code <feature name="Service"><param
 * name="android-package" value="class"/></feature>}): each is created on its first call and handed
 * the cordova interface and the web view; exec routes a page's call to its execute.
 */
public class PluginManager {
    private static final String TAG = "PluginManager";

    private final CordovaInterface cordova;
    private final CordovaWebView webView;
    /** service name -> plugin class name, from config.xml */
    private final Map<String, String> classNames = new HashMap<>();
    private final Map<String, CordovaPlugin> plugins = new HashMap<>();
    /** service name -> callback id of its latest call */
    private final Map<String, String> lastCallbackIds = new HashMap<>();

    public PluginManager(CordovaInterface cordova, CordovaWebView webView) {
        this.cordova = cordova;
        this.webView = webView;
        loadConfig();
    }

    private void loadConfig() {
        android.app.Activity activity = cordova.getActivity();
        int id = activity.getResources().getIdentifier("config", "xml", activity.getPackageName());
        if (id == 0) {
            Log.e(TAG, "res/xml/config.xml is missing");
            return;
        }
        try (XmlResourceParser xml = activity.getResources().getXml(id)) {
            String service = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("feature".equals(xml.getName())) {
                    service = xml.getAttributeValue(null, "name");
                } else if ("param".equals(xml.getName()) && service != null
                        && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                    classNames.put(service, xml.getAttributeValue(null, "value"));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "config.xml cannot be read", e);
        }
    }

    /** The plugin serving this service, created on first use; null if its class cannot be had. */
    public CordovaPlugin getPlugin(String service) {
        CordovaPlugin plugin = plugins.get(service);
        if (plugin == null && classNames.containsKey(service)) {
            try {
                plugin = (CordovaPlugin) Class.forName(classNames.get(service)).getDeclaredConstructor().newInstance();
            } catch (Exception | LinkageError e) {
                Log.e(TAG, "plugin class of " + service + " cannot be loaded: " + e);
                return null;
            }
            plugin.privateInitialize(service, cordova, webView);
            plugins.put(service, plugin);
        }
        return plugin;
    }

    /** The callback id of this service's latest call, or null. */
    public String getLastCallbackId(String service) {
        return lastCallbackIds.get(service);
    }

    /**
     * One call from the page: the plugin's execute with the raw JSON arguments. An unknown service
     * answers CLASS_NOT_FOUND_EXCEPTION, a refused action INVALID_ACTION, bad JSON JSON_EXCEPTION.
     */
    public void exec(String service, String action, String callbackId, String rawArgs) {
        CallbackContext callbackContext = new CallbackContext(callbackId, webView);
        CordovaPlugin plugin = getPlugin(service);
        if (plugin == null) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION));
            return;
        }
        lastCallbackIds.put(service, callbackId);
        try {
            if (!plugin.execute(action, rawArgs, callbackContext)) {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
            }
        } catch (JSONException e) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
        } catch (Exception e) {
            Log.e(TAG, service + "." + action + " failed", e);
            callbackContext.error(e.getMessage());
        }
    }
}
