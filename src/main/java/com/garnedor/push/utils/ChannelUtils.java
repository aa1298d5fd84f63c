/*
 * Static checks that compare Build.BRAND or Build.MANUFACTURER, ignoring case, against fixed
 * lowercase names. Because the literal calls equalsIgnoreCase, a null Build field gives false
 * instead of throwing.
 */
package com.garnedor.push.utils;

import android.os.Build;

/**
 * 按手机品牌、厂商判断使用哪个厂商推送通道
 */
public class ChannelUtils {
    public static boolean isBrandHuaWei() {
        return "huawei".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isBrandHonor() {
        return "honor".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isBrandBlackShark() {
        return "blackshark".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isBrandXiaoMi() {
        // Both the xiaomi and the redmi brand strings count as XiaoMi.
        return "xiaomi".equalsIgnoreCase(Build.BRAND) || "redmi".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isBrandMeiZu() {
        return "meizu".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * Oppo and vivo are matched on the manufacturer rather than the brand, so a device with a
     * different brand string but that manufacturer still matches.
     */
    public static boolean isOppoManufacturer() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivoManufacturer() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
