/*
 * Opens the image selector screen through an ARouter route, passing the single-select flag, the
 * count limit, the mode and a fixed size cap as Intent extras. The result comes back to the
 * calling activity's onActivityResult under the given request code.
 */
package com.garnedor.mp.sdk.core.utils.imageselector;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnedor.mp.sdk.core.constant.RouterConst;

/**
 * 图片选择器 工具类
 */
public class ImageSelectorUtils {

    public static final int PICKER_IMAGE = 100;
    public static final int PICKER_IMAGE_VIDEO = 101;
    public static final int PICKER_VIDEO = 102;

    /**
     * Extra keys; openPhoto uses IS_SINGLE, MAX_SELECT_COUNT, SELECT_MODE and MAX_SELECT_SIZE as
     * the names of the values it sends.
     */
    public static final String IS_SINGLE = "is_single";

    public static final String SELECT_MODE = "select_mode";
    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String MAX_SELECT_SIZE = "max_select_size";
    public static final String SELECT_RESULT = "select_result";
    public static final String ISARTWORK = "isArtWork";
    public static final String EDITIMAGE = "editimage";

     /**
     * 打开选择器
     */
    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxSelectCount,
                                 int selectMode) {
        // The size cap is 180*1024*1024 = 188,743,680 bytes, which fits in an int before widening.
        ARouter.getInstance()
                .build(RouterConst.AROUTER_IMAGESELECTOR_ACTIVITY)
                .withBoolean(IS_SINGLE, isSingle)
                .withInt(MAX_SELECT_COUNT, maxSelectCount)
                .withInt(SELECT_MODE, selectMode)
                .withLong(MAX_SELECT_SIZE, 180*1024*1024)
                .navigation(activity, requestCode);

    }
    /**
     * Multi-select shortcut: it fixes isSingle to false and maxSelectCount to 0, and the selector
     * screen interprets those values.
     */
    public static void openPhoto(Activity activity,int requestCode,int selectMode){
        openPhoto(activity, requestCode, false, 0, selectMode);
    }





}
