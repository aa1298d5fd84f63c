/*
 * Reads this app's ApplicationInfo, including its meta-data, and passes it to
 * SettingInfoBean.getCurrentPushInfo to build the settings object.
 */
package com.garnedor.mp.uicore.settings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 从应用 manifest 的 meta-data 读取配置
 */
public class SettingInfoUtil {

    /**
     * 取不到应用信息时返回默认值的配置
     */
    public static SettingInfoBean getMetaDataSettingInfo(Context context) {
        ApplicationInfo appInfo = null;
        try {
            // If the package lookup fails, the exception is only printed and appInfo stays null
            // when it is handed on.
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return SettingInfoBean.getCurrentPushInfo(appInfo);
    }
}
