/*
 * RSA helpers. getPublicKey turns a Base64 X.509 string into a PublicKey. publicDecrypt uses that
 * key with PKCS#1 v1.5 padding to recover data encrypted with the matching private key.
 */
package com.garnedor.push.encrpty;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {
    public static byte[] publicDecrypt(byte[] encrypttext, PublicKey publicKey) throws Exception {
        byte[] originaltext = null;
        // A null input returns null without touching the cipher. Key or padding errors propagate
        // as exceptions.
        if (encrypttext != null) {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            originaltext = cipher.doFinal(encrypttext);
        }
        return originaltext;
    }


    public static PublicKey getPublicKey(String keyBytes) throws Exception {
        // Base64.DEFAULT accepts line breaks, so PEM-style wrapped key bodies decode, but header
        // lines must already be stripped.
        byte[] bytes = Base64.decode(keyBytes, Base64.DEFAULT);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(bytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(x509EncodedKeySpec);
    }
}
