/*
 * Writes error-level log lines under the fixed tag MPSDK.
 */
package com.garnedor.mp.sdk.core.utils.log;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
    private static final String TAG = "MPSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
