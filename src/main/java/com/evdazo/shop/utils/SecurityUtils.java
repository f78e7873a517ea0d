/*
 * Computes an MD5 digest of a string's UTF-8 bytes and returns it as 32 uppercase hexadecimal
 * characters.
 */
package com.evdazo.shop.utils;

import java.security.MessageDigest;

public class SecurityUtils {

	/**
	 * md5加密，返回大写十六进制字符串
	 */
	public static String MD5(String v) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			byte[] digests = messageDigest.digest(v.getBytes("utf-8"));
			return toHex(digests);
		} catch (Exception e) {
			// Any failure, including a null input, surfaces as an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	private static String toHex(byte[] digests) {
		char hexDigits[] = "0123456789ABCDEF".toCharArray();
		StringBuilder builder = new StringBuilder(digests.length * 2);
		for (int i = 0; i < digests.length; i++) {
			// Masking after the shift removes sign extension: byte 0xA5 yields 'A', then '5'.
			builder.append(hexDigits[digests[i] >> 4 & 0x0f]);
			builder.append(hexDigits[digests[i] & 0x0f]);
		}
		return builder.toString();
	}

}
