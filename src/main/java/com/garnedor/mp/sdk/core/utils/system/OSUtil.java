/*
 * Classifies the phone's ROM from the Build.MANUFACTURER string.
 */
package com.garnedor.mp.sdk.core.utils.system;

import android.os.Build;

/**
 * 手机系统（ROM）类型
 */
public class OSUtil {
    public enum ROM_TYPE {
        EMUI, MIUI, FLYME, OTHER
    }

    public static ROM_TYPE getRomType() {
        // A null manufacturer is treated as empty. Matching is by lowercase substring, the first
        // matching branch wins, and anything unmatched gives OTHER.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return ROM_TYPE.EMUI;
        } else if (manufacturer.contains("xiaomi")) {
            return ROM_TYPE.MIUI;
        } else if (manufacturer.contains("meizu")) {
            return ROM_TYPE.FLYME;
        }
        return ROM_TYPE.OTHER;
    }
}
