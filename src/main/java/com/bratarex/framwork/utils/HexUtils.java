/*
 * Converts strings to hex text and back through byte arrays in the platform default charset; the
 * public methods gate on the call stack and the private helpers do the byte work.
 */
package com.bratarex.framwork.utils;

public class HexUtils {

    /**
     * Returns "" unless some frame on the current stack, other than HexUtils' own, belongs to a
     * class whose name contains com.bratarex.framwork.
     */
    public static String str2HexStr(String str) {
        boolean hit = false;
        for (StackTraceElement s:Thread.currentThread().getStackTrace()) {
            // Every frame except HexUtils' own is checked, so a match anywhere up the stack allows
            // the conversion, not just a match on the direct caller.
            if (s.getClassName().contains("com.bratarex.framwork") && !s.getClassName().equals(HexUtils.class.getName())){
                hit = true;
            }
        }
        if (!hit) {
            return "";
        }
        return bytesToHexString(str.getBytes());
    }

    public static String hexStr2Str(String bytes) {
        boolean hit = false;
        for (StackTraceElement s:Thread.currentThread().getStackTrace()) {
            if (s.getClassName().contains("com.bratarex.framwork") && !s.getClassName().equals(HexUtils.class.getName())){
                hit = true;
            }
        }
        if (!hit) {
            return "";
        }
        byte[] data = hexStringToBytes(bytes);
        return new String(data);
    }

    /**
     * 转换成16进制字符串
     *
     * @param src
     * @return
     */
    private static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF maps negative bytes into 0..255, so -1 gives 'ff' rather than
            // 'ffffffff'; values under 16 get a leading 0, e.g. 10 becomes '0a'.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 返回10进制值
     *
     * @param c
     * @return
     */
    private static byte charToByte(char c) {
        // Only upper-case hex digits are found, which is why hexStringToBytes upper-cases first;
        // any other character gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 16进制字符串转换成字节数组
     *
     * @param hexString
     * @return
     */
    private static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        // Two characters make one byte, e.g. '4a' becomes 4 << 4 | 10 = 74; an odd length drops
        // the last character.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }
}
