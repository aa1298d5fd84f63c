/*
 * Drives the DataEncrypt plugin through a HybridPage rule, passing each action's parameters as a
 * JSON array and comparing every reply as its status joined to its message. It checks DES and AES
 * round trips, digests and HMACs, and the error reply for each missing field, wrong key, bad
 * ciphertext and unknown cipher or action.
 */
package org.calbetor.dataencrypt;

import static org.junit.Assert.assertEquals;

import org.apache.cordova.PluginResult;
import org.calbetor.base.HybridPage;
import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataEncryptTest {
    private static final String AES_KEY = "009e604a6e419cd6a010ed980eea3d8a";
    @Rule
    public HybridPage page = new HybridPage();

    /** "OK:message" or "ERROR:message", as the page's callback would see it. */
    private String call(String action, Object... args) throws Exception {
        // Varargs become the JSON array in their given order, so passing fewer arguments leaves
        // the later fields absent, which the cipher and key cases below rely on.
        PluginResult result = page.exec("DataEncrypt", action, new JSONArray(args).toString());
        return result.getStatusEnum() + ":" + HybridPage.message(result);
    }

    @Test
    public void desAndAesRoundTripWithStandardCiphertexts() throws Exception {
        // DES answers in upper-case hex: 16 hex digits are one 8-byte block for the 5-byte text.
        // The cipher name matches in either case, as "des" here and "DES" below show.
        assertEquals("OK:BA16C6A0257125AF", call("encrypt", "hello", "des", "12345678"));
        assertEquals("OK:hello", call("decrypt", "BA16C6A0257125AF", "DES", "12345678"));
        // AES answers in Base64: 24 characters decode to 16 bytes, which is one block.
        assertEquals("OK:5hD8s/P5nBWOzAvr9k7w6q==", call("encrypt", "加密 text", "AES", AES_KEY));
        assertEquals("OK:加密 text", call("decrypt", "5hD8s/P5nBWOzAvr9k7w6q==", "AES", AES_KEY));
    }

    @Test
    public void digestsNeedNoKey() throws Exception {
        // Digests come back as lower-case hex and take no key, while the HMAC forms need one.
        assertEquals("OK:900150983cd24fb0d6963f7d28e17f72", call("encrypt", "abc", "MD5"));
        assertEquals("OK:a9993e364706816aba3e25717850c26c9cd0d89d", call("encrypt", "abc", "sha1"));
        String fox = "The quick brown fox jumps over the lazy dog";
        assertEquals("OK:de7c9b85b8b78aa6bc8a7a36f70a90701c9db4d9", call("encrypt", fox, "HMACSHA1", "key"));
        assertEquals("OK:f7bc83f430538424b13298e6aa6fb143ef4d59a14946175997479dbc2d1a3cd8",
                call("encrypt", fox, "HmacSHA256", "key"));
    }

    @Test
    public void missingFieldsAndBadInputAreReported() throws Exception {
        assertEquals("ERROR:要加密的数据不能为空！", call("encrypt", "", "DES", "12345678"));
        assertEquals("ERROR:请选择加密方式！", call("encrypt", "abc"));
        assertEquals("ERROR:加密使用的秘钥为空！", call("encrypt", "abc", "HMACSHA1"));
        assertEquals("ERROR:要解密密的数据不能为空！", call("decrypt", "", "AES", AES_KEY));
        assertEquals("ERROR:请选择解密方式！", call("decrypt", "abc", ""));
        assertEquals("ERROR:加密使用的秘钥为空！", call("decrypt", "abc", "MD5"));
        // a DES key shorter than 8 bytes, a ciphertext under another key, an unknown cipher
        assertEquals("ERROR:数据加密出错", call("encrypt", "abc", "DES", "1234"));
        assertEquals("ERROR:数据解密出错", call("decrypt", "BA16C6A0257125AF", "DES", "87654321"));
        assertEquals("ERROR:数据解密出错", call("decrypt", "not base64!", "AES", AES_KEY));
        assertEquals("ERROR:数据加密出错", call("encrypt", "abc", "RSA", "key"));
        // An unknown action gets INVALID_ACTION status rather than an ERROR message, so the status
        // is read directly instead of through call.
        assertEquals(PluginResult.Status.INVALID_ACTION, page.exec("DataEncrypt", "sign", "[\"abc\"]").getStatusEnum());
    }
}
