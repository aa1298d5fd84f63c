/*
 * Returns SHA-1 of the text's bytes in the platform default charset as 40 lowercase hex
 * characters.
 */
package org.calbetor.dataencrypt.cipher;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA {
    public static String sha1(String text) throws NoSuchAlgorithmException {
        //指定算法类型
        MessageDigest md = MessageDigest.getInstance("SHA1");
        //开始加密
        md.update(text.getBytes());

        StringBuffer sb=new StringBuffer();
        //加密后的字符数组
        byte[] b=md.digest();
        //解析
        for (int i = 0; i < b.length; i++) {
            int c =b[i];
            // Negative bytes map to 0..255, and values below 16 get a leading zero, so 0x05
            // becomes "05".
            if(c<0){
                c = 256 + c;
            }
            if(c<16){
                sb.append("0");
            }
            sb.append(Integer.toHexString(c));
        }
        return sb.toString();
    }
}
