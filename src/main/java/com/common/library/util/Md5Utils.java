/*
 * Computes MD5 digests of strings and of file contents as hex text, returning an empty string
 * instead of throwing on failure. md5 hashes a string and writes lowercase hex. calcFileMd5
 * streams the file through encryptMD5File and passes the raw digest to bytes2HexString, which
 * writes uppercase hex.
 */
package com.common.library.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5(String str) {
        if (TextUtils.isEmpty(str))
            return "";
        try {
            // getBytes() uses the platform default charset, so that charset decides the digest of
            // non-ASCII text.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking maps a negative byte into 0..255: byte -1 gives "ff", where
                // toHexString(-1) alone would give "ffffffff".
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1)
                    builder.append('0'); // 如果不足2个字符,补上0
                builder.append(hex);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取文件一次MD5值
     *
     * @return 如果获取失败或文件不存在则返回空字符串
     */
    public static String calcFileMd5(File file) {
        byte[] bytes = encryptMD5File(file);
        return bytes2HexString(bytes);
    }

    private static byte[] encryptMD5File(File file) {
        if (file == null)
            return null;
        FileInputStream fis = null;
        DigestInputStream digestInputStream = null;
        try {
            fis = new FileInputStream(file);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            digestInputStream = new DigestInputStream(fis, md5);
            byte[] buffer = new byte[1024 * 256];
            while (digestInputStream.read(buffer) > 0) ;
            md5 = digestInputStream.getMessageDigest();
            return md5.digest();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    private static String bytes2HexString(byte[] bytes) {
        if (bytes == null)
            return "";
        int len = bytes.length;
        if (len <= 0)
            return "";
        char[] chars = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++) {
            // The shift binds before the mask, so this picks the high nibble: for byte -1 the
            // signed shift stays -1 and the mask leaves 15, the index of 'F'.
            chars[j++] = HEX_DIGITS[bytes[i] >> 4 & 0x0f];
            chars[j++] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
