/*
 * Checks for and requests the storage write permission. If it is already granted, the callback
 * receives true at once. Otherwise the system dialog is shown and the outcome goes to the
 * Activity's onRequestPermissionsResult with REQUEST_CODE_STORAGE, not to the callback.
 */
package com.garnedor.mpenvproject.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garnedor.mp.sdk.core.callback.Callback1;

/**
 * 运行时权限
 */
public class PermissionUtil {
    /**
     * 存储权限的请求码，结果回到 Activity 的 onRequestPermissionsResult
     */
    public static final int REQUEST_CODE_STORAGE = 1003;

    /**
     * 已有存储权限时直接回调；否则向用户申请
     */
    public static void requestStoragePermission(Activity activity, Callback1<Boolean> callback) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            callback.onSuccess(true);
        } else {
            // The callback is not stored, so in this branch this method never calls it.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
        }
    }
}
