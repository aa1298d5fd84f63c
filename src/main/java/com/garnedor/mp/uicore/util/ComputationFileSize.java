/*
 * Formats a size with at most two decimals: KB below 1024, MB (divided by 1024) from 1024 up, and
 * 0.00KB for zero or less.
 */
package com.garnedor.mp.uicore.util;

import java.math.BigDecimal;

public class ComputationFileSize {

    public static String showFileSzie(float size) {
        String sizeString = "0.00KB";
        if (size < 1024) {
            if (size <= 0) {
                sizeString = "0.00KB";
            } else {
                sizeString = new BigDecimal(size ).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "KB";
            }
        } else if (size >= 1024) {
            // For example, 1536 gives 1.5MB.
            size = size / 1024;
            sizeString = new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "MB";
        }
        return sizeString;
    }
}
