/*
 * Looks up this app's own ApplicationInfo with the meta-data bundle included, and turns any lookup
 * failure into a null return.
 */
package com.garnedor.push.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtil {
    /**
     * 获取应用信息（含meta-data），取不到时返回null
     */
    public static ApplicationInfo getMetaData(Context context) {
        try {
            // Without GET_META_DATA the returned info's metaData bundle is left null.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            return null;
        }
    }
}
