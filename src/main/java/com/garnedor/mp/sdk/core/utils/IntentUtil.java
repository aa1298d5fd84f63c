/*
 * Builds and starts ACTION_VIEW intents for web pages and app-store detail pages.
 */
package com.garnedor.mp.sdk.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 常用 Intent
 */
public class IntentUtil {
    /**
     * 用系统浏览器打开 url
     */
    public static Intent getSystemBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the intent be started from an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 打开应用市场中 packageName 的详情页
     */
    public static void goToMarket(Context context, String packageName) {
        // Started directly, so a device without an app that handles market: links makes
        // startActivity throw ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
