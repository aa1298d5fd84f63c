/*
 * Wraps one Context and forwards width and height requests to the core SDK's static screen-size
 * helpers, so callers can hold this object instead of passing the Context each time.
 */
package com.garnedor.push.utils;

import android.content.Context;

/**
 * 屏幕宽高（像素）
 */
public class DensityUtil {
    private final Context context;

    public DensityUtil(Context context) {
        this.context = context;
    }

    public int getWidth() {
        return com.garnedor.mp.sdk.core.utils.DensityUtil.getScreenWidth(context);
    }

    public int getHeight() {
        return com.garnedor.mp.sdk.core.utils.DensityUtil.getScreenHeight(context);
    }
}
