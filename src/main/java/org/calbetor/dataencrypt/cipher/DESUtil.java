/*
 * Turns DES on bytes into string operations: encrypt takes text in the given charset to a hex
 * string of ciphertext, and decrypt turns that hex back into text.
 */
package org.calbetor.dataencrypt.cipher;

import java.nio.charset.Charset;

public class DESUtil {
    public static final Charset CHARSET = Charset.forName("utf8");

    public static String encrypt(String source, Charset charset, String key) {
        return DES.parseByte2HexStr(DES.encrypt(source.getBytes(charset), key));
    }

    public static String decrypt(String hex, Charset charset, String key) throws Exception {
        return new String(DES.decrypt(DES.parseHexStr2Byte(hex), key), charset);
    }
}
