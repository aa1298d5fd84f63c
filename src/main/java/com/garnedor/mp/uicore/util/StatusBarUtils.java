/*
 * Resolves the theme's actionBarSize attribute and converts it to pixels using the current display
 * metrics.
 */
package com.garnedor.mp.uicore.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * 状态栏、标题栏尺寸
 */
public class StatusBarUtils {

    /**
     * 当前主题的 actionBarSize（像素），主题未定义时为 0
     */
    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // Converts from the attribute's unit; for example, 56dp at density 3 gives 168 pixels.
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
