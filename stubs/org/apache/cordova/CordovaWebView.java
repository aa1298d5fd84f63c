/*
 * Stand-in for the Cordova framework (a fork of cordova-android that this app is built on, not
 * served by any registry). Written from the callers in this repo; it does the framework's part
 * for real: see README.
 */
package org.apache.cordova;

/**
 * Where plugin results go: the page's callbacks.
 */
public interface CordovaWebView {
    void sendPluginResult(PluginResult result, String callbackId);
}
