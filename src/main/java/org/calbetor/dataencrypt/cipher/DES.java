/*
 * Static DES helpers: each call builds a fresh Cipher from the password and encrypts or decrypts a
 * whole byte array in one doFinal. Two more helpers convert bytes to uppercase hex and back, so
 * the ciphertext can be carried as text.
 */
package org.calbetor.dataencrypt.cipher;

import com.garnedor.mp.sdk.core.utils.StringUtil;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密（DES/ECB/PKCS5Padding，秘钥取密码的前 8 个字节）
 */
public class DES {
    private static final String ALGORITHM = "DES";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    /**
     * 加密；密码不足 8 个字节时抛出 IllegalArgumentException
     */
    public static byte[] encrypt(byte[] data, String password) {
        // Checked security errors are rethrown unchecked, so callers of encrypt need no throws
        // clause, while decrypt passes them on as checked exceptions.
        try {
            return cipher(Cipher.ENCRYPT_MODE, password).doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 解密
     */
    public static byte[] decrypt(byte[] data, String password) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, password).doFinal(data);
    }

    private static Cipher cipher(int mode, String password) throws GeneralSecurityException {
        // DESKeySpec uses only the first 8 UTF-8 bytes of the password and ignores the rest; a
        // shorter password such as "abc" (3 bytes) throws InvalidKeyException.
        DESKeySpec keySpec = new DESKeySpec(password.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, SecretKeyFactory.getInstance(ALGORITHM).generateSecret(keySpec));
        return cipher;
    }

    /**
     * 字节数组转为十六进制字符串（大写）
     */
    public static String parseByte2HexStr(byte[] buf) {
        // Each byte yields exactly two hex characters, so a capacity of length times two fits the
        // whole result.
        StringBuilder sb = new StringBuilder(buf.length * 2);
        for (byte b : buf) {
            // b & 0xff widens the signed byte to the range 0 to 255, so -1 becomes 255 and prints
            // as FF; %02X pads to two digits, so 10 prints as 0A.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串转为字节数组
     */
    public static byte[] parseHexStr2Byte(String hexStr) {
        return StringUtil.parseHexStr2Byte(hexStr);
    }
}
