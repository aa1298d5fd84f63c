/*
 * A single AES helper shared across the process: getInstance hands out one object, and setKey must
 * be called on it before any encode or decode. Each call builds a new Cipher, converts text
 * through UTF-8 and uses Base64 with no line breaks, so output from AESEncode feeds straight into
 * AESDecode.
 */
package org.calbetor.dataencrypt.cipher;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密（AES/ECB/PKCS5Padding，密文为 Base64），秘钥由 setKey 设置
 */
public class AESUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static AESUtil instance;
    private SecretKeySpec key;

    /**
     * synchronized so that two threads calling at the same moment cannot both see null and create
     * two instances.
     */
    public static synchronized AESUtil getInstance() {
        if (instance == null) {
            instance = new AESUtil();
        }
        return instance;
    }

    public void setKey(SecretKeySpec key) {
        this.key = key;
    }

    /**
     * 加密，出错时返回 null
     */
    public String AESEncode(String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key is read at call time, so the current key is whatever setKey stored last.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // A null content makes getBytes throw, and that exception lands in the catch and
            // yields null like any cipher error.
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密，出错时返回 null
     */
    public String AESDecode(String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Expects Base64 without line breaks, as AESEncode produces, and reads the decrypted
            // bytes as UTF-8.
            byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
