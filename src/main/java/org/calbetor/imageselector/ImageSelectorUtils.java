/*
 * Starts ImageSelectorActivity for a result, packing the selection options into intent extras. It
 * also defines the extra keys and selectMode values shared with callers such as the Cordova
 * plugin, which reads the chosen items back under SELECT_RESULT.
 */
package org.calbetor.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelectorUtils {
    public static final String ISARTWORK = "isArtWork";

    /**
     * Equals 30 × 1024 × 1024 bytes and is sent as MAX_SELECT_SIZE on every launch.
     */
    public static final long DEFAULT_SELECTED_MAX_SIZE = 31457280L; // 30M
    public static final String EDITIMAGE = "editimage";
    /**
     * Values for selectMode.
     */
    public static final int PICKER_IMAGE = 100;
    public static final int PICKER_IMAGE_VIDEO = 101;
    public static final int PICKER_VIDEO = 102;
    public static final String MAX_SELECT_SIZE = "max_select_size";
    public static final String MAX_SELECT_COUNT = "max_select_count";
    /**
     * 单选或多选
     */
    public static final String IS_SINGLE = "is_single";
    public static final String SELECT_MODE = "select_mode";
    //返回值
    public static final String SELECT_RESULT = "select_result";


    /**
     * Shorthand for a multi-select launch with a count of 0.
     */
    public static void openPhoto(Activity activity, int requestCode, int selectMode) {
        openPhoto(activity, requestCode, false, 0, selectMode);
    }

    /**
     * @param selectMode  选择模式
     */
    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int count, int selectMode) {
        // Every call sends the same fixed size limit. The result returns to the given activity's
        // onActivityResult with this request code.
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(IS_SINGLE, isSingle);
        intent.putExtra(MAX_SELECT_COUNT, count);
        intent.putExtra(SELECT_MODE, selectMode);
        intent.putExtra(MAX_SELECT_SIZE, DEFAULT_SELECTED_MAX_SIZE);
        activity.startActivityForResult(intent, requestCode);
    }
}
