/*
 * Stand-in for the Cordova framework (a fork of cordova-android that this app is built on, not
 * served by any registry). Written from the callers in this repo; it does the framework's part
 * for real: see README.
 */
package org.apache.cordova;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The page's android.webkit.WebView: loads pages, evaluates JavaScript, and tells the activity as
 * a page starts, finishes or fails.
 */
public class CordovaWebViewEngine {
    private final WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public CordovaWebViewEngine(final CordovaActivity activity) {
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                activity.pageStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                activity.pageFinished();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                activity.receiveError();
            }
        });
    }

    public WebView getView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        webView.evaluateJavascript(script, resultCallback);
    }
}
