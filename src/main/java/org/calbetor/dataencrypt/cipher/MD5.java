/*
 * Computes MD5 digests for strings, byte arrays and files, mostly as 32-character lowercase hex,
 * with one method returning the raw bytes. Failures return null instead of throwing. A file path
 * becomes a File, which is opened and streamed through the digest in chunks.
 */
package org.calbetor.dataencrypt.cipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5 {
    public static String getStringMD5(String val) {
        // Null or empty input returns null, not the digest of an empty string.
        if (val == null || val.length() < 1) {
            return null;
        }

        return getMessageDigest(val.getBytes(StandardCharsets.UTF_8));
    }

    public static String getMessageDigest(final byte[] buffer) {
        final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest
                    .getInstance(CipherType.MD5.getType());
            mdTemp.update(buffer);
            final byte[] md = mdTemp.digest();
            final int j = md.length;
            // The 16 digest bytes become 32 hex characters.
            final char[] str = new char[j * 2];
            int k = 0;
            for (final byte byte0 : md) {
                // 取字节中高 4 位的数字转换, >>> 为逻辑右移，将符号位一起右移
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                // 取字节中低 4 位的数字转换
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Returns the 16 digest bytes unformatted, or null on failure.
     */
    public static byte[] getRawDigest(final byte[] buffer) {
        try {
            MessageDigest mdTemp = MessageDigest
                    .getInstance(CipherType.MD5.getType());
            mdTemp.update(buffer);
            return mdTemp.digest();
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Reads to end of stream in chunks of bufLen; the caller owns and closes the stream.
     */
    private static String getMD5(final InputStream fis, final int bufLen) {
        if (fis == null || bufLen <= 0) {
            return null;
        }

        try {
            MessageDigest digest = MessageDigest
                    .getInstance(CipherType.MD5.getType());
            final StringBuilder md5 = new StringBuilder(32);
            final byte[] buffer = new byte[bufLen];
            int numRead;
            while ((numRead = fis.read(buffer)) != -1) {
                digest.update(buffer, 0, numRead);
            }
            final byte[] b = digest.digest();
            for (int i = 0; i < b.length; i++) {
                // Adding 0x100 forces three hex digits, and dropping the first keeps a leading
                // zero. For example 0x0f becomes 271, which gives "10f" and then "0f".
                md5.append(Integer.toString((b[i] & 0xff) + 0x100, 16)
                        .substring(1));
            }
            return md5.toString();
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * 计算文件MD5值
     *
     * @param path 文件
     * @return 文件MD5 32位字符串
     */
    public static String getMD5(final String path) {
        if (path == null) {
            return null;
        }

        final File file = new File(path);
        // A path to a missing file returns null.
        if (file.exists()) {
            return getMD5(file, 1024 * 100);
        }
        return null;
    }

    /**
     * 计算文件MD5值
     *
     * @param file 文件
     * @return 文件MD5 32位字符串
     */
    public static String getMD5(final File file) {
        // Uses a default chunk size of 102400 bytes.
        return getMD5(file, 1024 * 100);
    }

    /**
     * 计算文件MD5值
     *
     * @param file   文件
     * @param bufLen 缓存块大小
     * @return 文件MD5 32位字符串
     */
    private static String getMD5(final File file, final int bufLen) {
        if (file == null || bufLen <= 0) {
            return null;
        }

        String retval = null;

        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // The chunk shrinks to the file size when that is smaller and nonzero, so a
                // 2000-byte file uses 2000 bytes. An empty file keeps 102400, since a zero-length
                // array would make getMD5 return null.
                retval = getMD5(fis,
                        (int) (bufLen > file.length() && file.length() > 0 ? file.length() : bufLen));
                fis.close();
            } catch (final Exception e) {
                return null;
            } finally {
                // The finally block closes the stream even when hashing throws and the catch
                // returns null.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (final IOException e) {
                    }
                }
            }
        }

        return retval;
    }
}
