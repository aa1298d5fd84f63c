/*
 * Serves the JavaScript "encrypt" and "decrypt" actions of a Cordova plugin. Each call reads the
 * data, algorithm name and key from args indexes 0, 1 and 2, checks them, and picks a helper by
 * the upper-cased algorithm name. It sends the output through the callback's success, or sends a
 * Chinese error message. The aesUtil field is shared state: each AES request fetches the instance
 * and sets a new key before encoding or decoding, so setKey must come first.
 */
package org.calbetor.dataencrypt;

import android.text.TextUtils;

import com.garnedor.mp.sdk.core.utils.StringUtil;

import java.security.NoSuchAlgorithmException;

import javax.crypto.spec.SecretKeySpec;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.calbetor.dataencrypt.cipher.AESUtil;
import org.calbetor.dataencrypt.cipher.DESUtil;
import org.calbetor.dataencrypt.cipher.HMAC;
import org.calbetor.dataencrypt.cipher.MD5;
import org.calbetor.dataencrypt.cipher.SHA;

public class DataEncrypt extends CordovaPlugin {
    public static final String ACTION_ENCRYPT = "encrypt";
    public static final String ACTION_DECRYPT = "decrypt";
    /**
     * Reassigned on every AES request, so it keeps whichever key the most recent call set.
     */
    public AESUtil aesUtil;

    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        if (ACTION_ENCRYPT.equals(action)) {

            // A missing index 0 throws JSONException out of execute, not through the error
            // callback.
            String rawData = args.getString(0);
            String type = "", password = "";
            // Reading both values in one try means a missing index 1 also skips index 2, leaving
            // both empty for the checks below.
            try {
                type = args.getString(1);
                password = args.getString(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(rawData)) {
                callbackContext.error("要加密的数据不能为空！");
                return true;
            }
            if (TextUtils.isEmpty(type)) {
                callbackContext.error("请选择加密方式！");
                return true;
            }
            // Only MD5 and SHA1 may run without a key; every other name, unknown ones included,
            // needs one. For example "sha1" upper-cases to SHA1 and passes keyless, while
            // "HmacSHA1" does not.
            if (!type.toUpperCase().equals("MD5") && !type.toUpperCase().equals("SHA1") && TextUtils.isEmpty(password)) {
                callbackContext.error("加密使用的秘钥为空！");
                return true;
            }
            String result = "";
            // A name that matches no case leaves result empty, so it ends in the error callback
            // below.
            switch (type.toUpperCase()) {
                case "DES":
                    // DES failures are printed and swallowed, which leaves result empty and
                    // reports an error.
                    try {
                        result = DESUtil.encrypt(rawData, DESUtil.CHARSET, password);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "AES":
                    aesUtil = AESUtil.getInstance();
                    // The key bytes come from StringUtil.parseHexStr2Byte applied to the password,
                    // and must be set before AESEncode uses them.
                    SecretKeySpec secretKeySpec = new SecretKeySpec(StringUtil.parseHexStr2Byte(password), "AES");
                    aesUtil.setKey(secretKeySpec);
                    result = aesUtil.AESEncode(rawData);
                    break;
                case "MD5":
                    result = MD5.getStringMD5(rawData);
                    break;
                case "SHA1":
                    try {
                        result = SHA.sha1(rawData);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    break;
                case "HMACSHA1":
                    // HMAC wraps any failure in a RuntimeException that is not caught here and
                    // escapes execute.
                    result = HMAC.hmacSha1(password, rawData);
                    break;
                case "HMACSHA256":
                    result = HMAC.hmacSha256(password, rawData);
                    break;
            }
            // Both null, as from MD5, and empty mean failure.
            if (TextUtils.isEmpty(result)) {
                callbackContext.error("数据加密出错");
            } else {
                callbackContext.success(result);
            }
            return true;
        }
        // Decryption needs a key for every type, since only DES and AES are reversible here.
        if (ACTION_DECRYPT.equals(action)) {
            String rawData = args.getString(0);
            String type = "", password = "";
            try {
                type = args.getString(1);
                password = args.getString(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(rawData)) {
                callbackContext.error("要解密密的数据不能为空！");
                return true;
            }
            if (TextUtils.isEmpty(type)) {
                callbackContext.error("请选择解密方式！");
                return true;
            }
            if (TextUtils.isEmpty(password)) {
                callbackContext.error("加密使用的秘钥为空！");
                return true;
            }
            String result = "";
            // MD5, SHA1 and the HMAC names have no case here, so they always end in the decrypt
            // error.
            switch (type.toUpperCase()) {
                case "DES":
                    try {
                        result = DESUtil.decrypt(rawData, DESUtil.CHARSET, password);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "AES":
                    aesUtil = AESUtil.getInstance();
                    SecretKeySpec secretKeySpec = new SecretKeySpec(StringUtil.parseHexStr2Byte(password), "AES");
                    aesUtil.setKey(secretKeySpec);
                    result = aesUtil.AESDecode(rawData);
                    break;
            }
            if (TextUtils.isEmpty(result)) {
                callbackContext.error("数据解密出错");
            } else {
                callbackContext.success(result);
            }
            return true;
        }

        // Returning false tells Cordova the action name was not recognised.
        return false;
    }
}
