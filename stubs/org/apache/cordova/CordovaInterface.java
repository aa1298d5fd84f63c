/*
 * Stand-in for the Cordova framework (a fork of cordova-android that this app is built on, not
 * served by any registry). Written from the callers in this repo; it does the framework's part
 * for real: see README.
 */
package org.apache.cordova;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * What a plugin sees of its host activity.
 */
public interface CordovaInterface {
    AppCompatActivity getActivity();

    /** Activity results go to this plugin's onActivityResult. */
    void setActivityResultCallback(CordovaPlugin plugin);

    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

    void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions);

    boolean hasPermission(String permission);
}
