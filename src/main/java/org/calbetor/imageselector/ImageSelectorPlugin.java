/*
 * Exposes two Cordova actions, getManyPicture and openImageEditPage, which launch the image
 * selector or the image editor for a result and answer the JavaScript caller through the stored
 * CallbackContext. execute saves the options and the callback, then either starts the activity at
 * once or first asks for camera and vibrate permissions. onRequestPermissionResult resumes the
 * matching launch from the saved fields, so those fields must be set before any permission
 * request. onActivityResult turns a selector result into a comma-joined path string and an editor
 * result into a JSON object with text, format and cancelled keys.
 */
package org.calbetor.imageselector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.garnedor.mp.sdk.core.utils.imageselector.Image;

import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PermissionHelper;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.calbetor.imageselector.imageedit.editimage.EditImageActivity;

public class ImageSelectorPlugin extends CordovaPlugin {

    private static final String FORMAT = "format";
    private static final String CANCELLED = "cancelled";
    private static final String TEXT = "text";
    private Activity mActivity;
    /**
     * Shared by both actions and overwritten on each execute call, so a launch's result goes to
     * the most recent caller's context.
     */
    private CallbackContext callbackContext;
    private static final int IMAGE_SELECT_REQUEST_CODE = 1;
    private static final int IMAGE_EDIT_REQUEST_CODE = 2;
    /**
     * These fields are saved by execute so that onRequestPermissionResult can repeat the same
     * launch once the user grants permission.
     */
    private String filePathEdit;
    private Boolean isSingleSelect;
    private int maxSelectCount;
    private int selectMode;
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.VIBRATE};
    /**
     * Request code for the selector; the editor uses 0, and onRequestPermissionResult tells the
     * two apart by these values.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 10;

    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        mActivity = cordova.getActivity();
        this.callbackContext = callbackContext;
        // optJSONObject yields null when index 0 is missing or is not an object, which the branch
        // below checks.
        JSONObject options = args.optJSONObject(0);
        if ("getManyPicture".equals(action)) {
            // Without an options object at index 0, nothing is started and JSON_EXCEPTION is sent.
            if (options != null) {
                // getBoolean and getInt throw JSONException when a key is absent or has the wrong
                // type, which ends execute before anything launches.
                isSingleSelect = options.getBoolean("isSingleSelect");
                maxSelectCount = options.getInt("maxSelectCount");
                selectMode = options.getInt("selectMode");
                //判断权限
                if (!hasPermisssion()) {
                    // Once permission is granted, the selector opens with these options.
                    requestPermissions(MY_PERMISSION_REQUEST_CODE);
                } else {
                    // The plugin must be registered as the result callback before the launch, so
                    // that onActivityResult receives the selector's answer.
                    cordova.setActivityResultCallback(this);
                    ImageSelectorUtils.openPhoto(mActivity, IMAGE_SELECT_REQUEST_CODE, isSingleSelect, maxSelectCount, selectMode);
                }
            } else {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
            }
        }
        if ("openImageEditPage".equals(action)) {
            // The file path is read from index 1, not 0, and is passed as both path arguments of
            // the editor start. getString throws if that index is absent.
            filePathEdit = args.getString(1);
            if (!hasPermisssion()) {
                requestPermissions(0);
            } else {
                cordova.setActivityResultCallback(this);
                EditImageActivity.start(mActivity, filePathEdit, filePathEdit, IMAGE_EDIT_REQUEST_CODE);
            }
        }
        // Unrecognised actions return false, which reports INVALID_ACTION.
        return "getManyPicture".equals(action) || "openImageEditPage".equals(action);
    }

    /**
     * 检查是否拥有权限
     */
    @Override
    public boolean hasPermisssion() {
        // Every listed permission must be granted; the first missing one returns false.
        for (String p : permissions) {
            if (!PermissionHelper.hasPermission(this, p)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求权限
     */
    @Override
    public void requestPermissions(int requestCode) {
        // Asks for both permissions together; the answer arrives in onRequestPermissionResult with
        // the same request code.
        PermissionHelper.requestPermissions(this, requestCode, permissions);
    }

    /**
     * 检查权限
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Checks against mActivity, so execute must have set that field first.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 权限结果的处理
     */
    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions,
                                          int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);

        // A single denial sends ILLEGAL_ACCESS_EXCEPTION and stops, so neither activity opens. An
        // empty result array counts as no denial and goes on to launch.
        for (int r : grantResults) {
            if (r == PackageManager.PERMISSION_DENIED) {
                PluginResult result = new PluginResult(PluginResult.Status.ILLEGAL_ACCESS_EXCEPTION);
                callbackContext.sendPluginResult(result);
                return;
            }
        }
        // Codes other than 0 and MY_PERMISSION_REQUEST_CODE fall through with no launch and no
        // callback.
        switch (requestCode) {
            case 0:
                //图片编辑
                cordova.setActivityResultCallback(this);
                EditImageActivity.start(mActivity, filePathEdit, filePathEdit, IMAGE_EDIT_REQUEST_CODE);
                break;
            case MY_PERMISSION_REQUEST_CODE:
                cordova.setActivityResultCallback(this);
                ImageSelectorUtils.openPhoto(mActivity, IMAGE_SELECT_REQUEST_CODE, isSingleSelect, maxSelectCount, selectMode);
                break;
        }
    }

    @Override
    public void onRestoreStateForActivityResult(Bundle state, CallbackContext callbackContext) {
        // After the activity is recreated, Cordova supplies a fresh callback context; keeping it
        // lets onActivityResult still answer the caller.
        this.callbackContext = callbackContext;
    }

    /**
     * rs 返回
     *
     * @param requestCode 启动Activity的请求码
     * @param resultCode  返回码
     * @param intent      返回的数据
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK, including a cancel, sends an error and skips both cases
        // below.
        if (resultCode != Activity.RESULT_OK) {
            callbackContext.error("已取消");
            return;
        }
        switch (requestCode) {
            case IMAGE_SELECT_REQUEST_CODE:
                album(intent);
                break;
            case IMAGE_EDIT_REQUEST_CODE:
                //IMAGE Edit result
                if (resultCode == Activity.RESULT_OK) {
                    // Success is reported as a JSON object whose text is the editor's "result"
                    // extra, with an empty format and cancelled set to false.
                    JSONObject obj = new JSONObject();
                    try {
                        // This is the key strings used for the success callback
                        obj.put(TEXT, intent.getExtras().getString("result"));
                        obj.put(FORMAT, "");
                        obj.put(CANCELLED, Boolean.valueOf(false));
                    } catch (JSONException e) {
                        Log.d("imageedit--->", "This should never happen");
                    }
                    this.callbackContext.success(obj);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put(TEXT, "");
                        obj.put(FORMAT, "");
                        obj.put(CANCELLED, Boolean.valueOf(true));
                    } catch (JSONException e) {
                        Log.d("scan--->", "This should never happen");
                    }
                    this.callbackContext.success(obj);
                } else {
                    this.callbackContext.error("Unexpected error");
                }

                break;
        }
    }

    private void album(Intent intent) {
        if (intent == null) {
            callbackContext.error("未获取到数据");
            return;
        }
        // The selector returns Image objects under SELECT_RESULT; a missing list gives the same
        // error as a missing intent.
        ArrayList<Image> listResult = intent.getParcelableArrayListExtra(ImageSelectorUtils.SELECT_RESULT);
        Boolean artWork = intent.getBooleanExtra(ImageSelectorUtils.ISARTWORK, false);
        if (listResult == null) {
            callbackContext.error("未获取到数据");
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Empty paths are skipped, and the trailing comma is cut off afterwards. For example,
        // paths "/a.jpg", "" and "/b.mp4" give "/a.jpg,/b.mp4", while a list with no usable path
        // succeeds with an empty string.
        for (Image bean : listResult) {
            if (!TextUtils.isEmpty(bean.getPath())) {
                sb.append(bean.getPath() + ",");
            }
        }
        String images = "";
        if (sb.length() > 0) images = sb.substring(0, sb.length() - 1);
        callbackContext.success(images);
    }
}
