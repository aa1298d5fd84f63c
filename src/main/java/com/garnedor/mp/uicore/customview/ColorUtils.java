/*
 * Maps an integer to one of five avatar background color resources, with the palette chosen by the
 * stored theme. getRandomColor turns the number into a name through getRandomColorName, reads the
 * "theme" string from the sandbox saver on every call, and uses the digit in the name to index the
 * red, blue or orange array.
 */
package com.garnedor.mp.uicore.customview;

import android.text.TextUtils;

import com.garnedor.mp.sdk.core.utils.sandbox.SandboxUtil;
import com.garnedor.plugin_core.R;

public class ColorUtils {

    private static final int RANDOM_COLOR_START_RANGE = 0;
    /**
     * Used as the divisor and the largest suffix, so names run from random_color_1 to
     * random_color_5, one for each entry in a palette array.
     */
    private static final int RANDOM_COLOR_END_RANGE = 5;

    /**
     * 生成随机颜色Name
     *
     * @param colorName 颜色序号
     */
    public static String getRandomColorName(int colorName) {

        // Math.abs, then modulo 5, plus one: for example -7 becomes 7, 7 % 5 = 2, giving
        // "random_color_3". Integer.MIN_VALUE stays negative under abs and yields
        // "random_color_-2".
        return String.format("random_color_%d", Math.abs(colorName) %
                RANDOM_COLOR_END_RANGE + 1);
    }

    /**
     * Five color resources per palette; suffix n selects index n - 1. Orange is also the palette
     * used when no known theme is set.
     */
    private static final int[] orangeThemeColor = new int[]{
            R.color.mp_uicore_headicon_bg1_orange,
            R.color.mp_uicore_headicon_bg2_orange,
            R.color.mp_uicore_headicon_bg3_orange,
            R.color.mp_uicore_headicon_bg4_orange,
            R.color.mp_uicore_headicon_bg5_orange};

    private static final int[] blueThemeColor = new int[]{
            R.color.mp_uicore_headicon_bg1_blue,
            R.color.mp_uicore_headicon_bg2_blue,
            R.color.mp_uicore_headicon_bg3_blue,
            R.color.mp_uicore_headicon_bg4_blue,
            R.color.mp_uicore_headicon_bg5_blue};

    private static final int[] redThemeColor = new int[]{
            R.color.mp_uicore_headicon_bg1_red,
            R.color.mp_uicore_headicon_bg2_red,
            R.color.mp_uicore_headicon_bg3_red,
            R.color.mp_uicore_headicon_bg4_red,
            R.color.mp_uicore_headicon_bg5_red};

    public static int getRandomColor(int colorName) {
        String randomColorName = getRandomColorName(colorName);
        String theme = SandboxUtil.getInstance().getSaver("").getString("theme");
        // TextUtils.isEmpty is true for both null and an empty string, so a missing theme falls to
        // the orange branch below.
        if (!TextUtils.isEmpty(theme)) {
            switch (theme)
            {
                case "redTheme":
                    // The "random_color_" prefix holds no digits, so contains tests only the
                    // suffix; "random_color_3" picks redThemeColor[2], and "random_color_-2"
                    // matches "2".
                    return randomColorName.contains("1") ? redThemeColor[0] : randomColorName.contains("2") ? redThemeColor[1] : randomColorName.contains("3") ? redThemeColor[2]
                            : randomColorName.contains("4") ? redThemeColor[3]
                            : randomColorName.contains("5") ? redThemeColor[4]
                            : redThemeColor[4];

                case "blueTheme":
                    return randomColorName.contains("1") ? blueThemeColor[0] : randomColorName.contains("2") ? blueThemeColor[1] : randomColorName.contains("3") ? blueThemeColor[2]
                            : randomColorName.contains("4") ? blueThemeColor[3]
                            : randomColorName.contains("5") ? blueThemeColor[4]
                            : blueThemeColor[4];

                // Any value other than "redTheme" or "blueTheme" gets orange, the same as no
                // theme.
                default:
                    return randomColorName.contains("1") ? orangeThemeColor[0] : randomColorName.contains("2") ? orangeThemeColor[1] : randomColorName.contains("3") ? orangeThemeColor[2]
                            : randomColorName.contains("4") ? orangeThemeColor[3]
                            : randomColorName.contains("5") ? orangeThemeColor[4]
                            : orangeThemeColor[4];


            }
        } else {
            return randomColorName.contains("1") ? orangeThemeColor[0] : randomColorName.contains("2") ? orangeThemeColor[1] : randomColorName.contains("3") ? orangeThemeColor[2]
                    : randomColorName.contains("4") ? orangeThemeColor[3]
                    : randomColorName.contains("5") ? orangeThemeColor[4]
                    : orangeThemeColor[4];
        }
    }


}
