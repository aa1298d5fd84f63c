/*
 * Stand-in for the Cordova framework (a fork of cordova-android that this app is built on, not
 * served by any registry). Written from the callers in this repo; it does the framework's part
 * for real: see README.
 */
package org.apache.cordova;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.json.JSONException;

/**
 * The host activity as plugins see it. Permission requests go through the activity under a code of
 * their own, and the answer reaches the plugin that asked with the code it asked with; an activity
 * result reaches the plugin last set by setActivityResultCallback.
 */
public class CordovaInterfaceImpl implements CordovaInterface {
    private static final String TAG = "CordovaInterfaceImpl";
    private static final String RESULT_SERVICE = "cordova.resultService";
    private static final String RESULT_CALLBACK_ID = "cordova.resultCallbackId";
    private static final String RESULT_PLUGIN_STATE = "cordova.resultPluginState";

    private final AppCompatActivity activity;
    private PluginManager pluginManager;
    private CordovaWebView webView;
    private CordovaPlugin activityResultCallback;
    /** activity request code -> the plugin that asked and its own request code */
    private final SparseArray<Object[]> permissionRequests = new SparseArray<>();
    private int nextPermissionCode = 1;

    public CordovaInterfaceImpl(AppCompatActivity activity) {
        this.activity = activity;
    }

    void attach(PluginManager pluginManager, CordovaWebView webView) {
        this.pluginManager = pluginManager;
        this.webView = webView;
    }

    @Override
    public AppCompatActivity getActivity() {
        return activity;
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        activityResultCallback = plugin;
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        setActivityResultCallback(command);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
        int code = nextPermissionCode++;
        permissionRequests.put(code, new Object[]{plugin, requestCode});
        ActivityCompat.requestPermissions(activity, permissions, code);
    }

    @Override
    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Hands the activity's permission answer to the plugin that asked. */
    void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        Object[] request = permissionRequests.get(code);
        if (request == null) {
            return;
        }
        permissionRequests.remove(code);
        try {
            ((CordovaPlugin) request[0]).onRequestPermissionResult((Integer) request[1], permissions, grantResults);
        } catch (JSONException e) {
            Log.e(TAG, "permission result not handled", e);
        }
    }

    /** Hands an activity result to the plugin waiting for it. */
    void onActivityResult(int requestCode, int resultCode, Intent intent) {
        CordovaPlugin callback = activityResultCallback;
        if (callback != null) {
            activityResultCallback = null;
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /** Keeps the plugin waiting for a result (and its state) across the activity's recreation. */
    void onSaveInstanceState(Bundle outState) {
        if (activityResultCallback != null) {
            String service = activityResultCallback.getServiceName();
            outState.putString(RESULT_SERVICE, service);
            outState.putString(RESULT_CALLBACK_ID, pluginManager.getLastCallbackId(service));
            outState.putBundle(RESULT_PLUGIN_STATE, activityResultCallback.onSaveInstanceState());
        }
    }

    /** The recreated plugin gets its state and callback back, and waits for the result again. */
    void restoreInstanceState(Bundle savedInstanceState) {
        String service = savedInstanceState.getString(RESULT_SERVICE);
        CordovaPlugin plugin = service == null ? null : pluginManager.getPlugin(service);
        if (plugin != null) {
            setActivityResultCallback(plugin);
            plugin.onRestoreStateForActivityResult(savedInstanceState.getBundle(RESULT_PLUGIN_STATE),
                    new CallbackContext(savedInstanceState.getString(RESULT_CALLBACK_ID), webView));
        }
    }
}
