package com.common.library.http.core;

import com.common.library.http.func.IHtmlHttpRequestImpl;
import com.common.library.security.security.RSACipherStrategy;

/**
 * Encrypts request values with the key of the asset rsa_public_key.pem, through RSACipherStrategy.
 */
public class Rsa {
    private static final RSACipherStrategy sCipherStrategy = new RSACipherStrategy();

    public static synchronized String encryptByPublic(String data) {
        if (sCipherStrategy.isFree()) {
            try {
                sCipherStrategy.initPublicKey(IHtmlHttpRequestImpl.getInstance().mContext
                        .getAssets().open("rsa_public_key.pem"));
            } catch (Exception e) {
                e.printStackTrace();
                return data;
            }
        }
        return sCipherStrategy.encrypt(data);
    }
}
