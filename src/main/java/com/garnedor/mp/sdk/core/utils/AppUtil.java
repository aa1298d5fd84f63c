/*
 * Checks whether a package is installed by asking the package manager for it.
 */
package com.garnedor.mp.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtil {
    /**
     * 手机上是否安装了 packageName
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Throws NameNotFoundException when the package is unknown to this app; that is mapped
            // to false below.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
