package com.garnedor.mp.uicore.util;

import java.math.BigDecimal;

public class ComputationFileSize {

    /**
     * Input is in KB. Zero or negative gives "0.00KB". 1536 gives "1.5MB", because floatValue
     * drops trailing zeros.
     */
    public static String showFileSzie(float f) {
        String SizeString = "0.00KB";
        if (f < 1024) {
            if (f <= 0) {
                SizeString = "0.00KB";
            } else {
                SizeString = new BigDecimal(f ).setScale(2, 4).floatValue() + "KB";
            }
        } else if (f >= 1024) {
            f = f / 1024;
            SizeString = new BigDecimal(f).setScale(2, 4).floatValue() + "MB";
        }
        return SizeString;
    }
}
