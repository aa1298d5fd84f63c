/*
 * Converts a string of hexadecimal digits into bytes, two digits per byte.
 */
package com.garnedor.mp.sdk.core.utils;

/**
 * 字符串工具
 */
public class StringUtil {
    /**
     * 十六进制字符串转为字节数组
     */
    public static byte[] parseHexStr2Byte(String hexStr) {
        // Returns null for null or empty input instead of an empty array.
        if (hexStr == null || hexStr.length() < 1) {
            return null;
        }
        // Odd lengths lose the last digit: "ABC" gives the single byte 0xAB.
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            // A non-hexadecimal character makes parseInt throw NumberFormatException.
            int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
            // "ff" gives 15 * 16 + 15 = 255, which the cast stores as -1.
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }
}
