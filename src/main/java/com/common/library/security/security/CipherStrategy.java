/*
 * Base for string cipher strategies: subclasses supply encrypt and decrypt, and can use the
 * protected helpers to turn raw cipher bytes into Base64 text and back again.
 */
package com.common.library.security.security;

import com.common.library.security.util.Base64Utils;

/**
 * 加密解密规则策略
 *
 */
public abstract class CipherStrategy {
    public static final String CHARSET = "UTF-8";

    /**
     * 需要加密/解密字符串
     *
     * @param data 待加密的字符串/解密后的字符串
     * @return 解密/加密后的字符串
     */
    public abstract String decrypt(String data);

    public abstract String encrypt(String data);

    protected byte[] decodeConvert(String result) {
        return Base64Utils.decode(result);
    }

    protected String encodeConvert(byte[] result) {
        return Base64Utils.encode(result);
    }
}
