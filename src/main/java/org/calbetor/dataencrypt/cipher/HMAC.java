/*
 * Computes HMAC-SHA1 or HMAC-SHA256 of a UTF-8 value under a UTF-8 string key and returns
 * lowercase hex. The two public methods only supply the algorithm name to the shared worker.
 */
package org.calbetor.dataencrypt.cipher;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMAC {

    public static String hmacSha1(String key, String value) {
        return hmacSha(key, value, "HmacSHA1");
    }

    public static String hmacSha256(String key, String value) {
        return hmacSha(key, value, "HmacSHA256");
    }

    private static String hmacSha(String key, String value, String algorithm) {
        try {
            byte[] keyBytes = key.getBytes("UTF-8");
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, algorithm);
            Mac mac = Mac.getInstance(algorithm);
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(value.getBytes("UTF-8"));

            char[] sHexDigits = {
                    '0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
            };
            // Each byte yields two characters, so SHA1 gives 40 and SHA256 gives 64.
            final int size = rawHmac.length;
            char[] str = new char[size * 2];
            int k = 0;
            // For the byte 0xA7 (-89), the shift keeps sign bits above, but masking with 0xf
            // leaves 0xA, giving "a7".
            for (byte byte0 : rawHmac) {
                // 取字节中高 4 位的数字转换, >>> 为逻辑右移，将符号位一起右移
                str[k++] = sHexDigits[byte0 >>> 4 & 0xf];
                // 取字节中低 4 位的数字转换
                str[k++] = sHexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            // Failure is thrown, not returned empty.
            throw new RuntimeException(e);
        }
    }
}
