/*
 * Fetches the app's meta-data once through AppUtil and hands it to one of two SettingInfoBean
 * factories.
 */
package com.garnedor.push.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.garnedor.push.bean.SettingInfoBean;

public class SettingInfoUtil {
    /**
     * 读取meta-data中的配置信息
     *
     * @param type "1"：meta-data中直接写值；其它：meta-data引用字符串资源
     * @return 配置信息，取不到应用信息时为null
     */
    public static SettingInfoBean getMetaDataSettingInfo(Context context, String type) {
        // info is null when the package lookup fails, and it is passed on unchecked.
        ApplicationInfo info = AppUtil.getMetaData(context);
        // The literal comes first, so a null type takes the resource path instead of throwing.
        if ("1".equals(type)) {
            return SettingInfoBean.getCurrentPushInfo(info);
        }
        return SettingInfoBean.getStringResources(info, context);
    }
}
