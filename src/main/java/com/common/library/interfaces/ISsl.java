package com.common.library.interfaces;

import javax.net.ssl.SSLSocketFactory;

/**
 * Supplies an SSLSocketFactory and decides which URLs are skipped.
 */
public interface ISsl {


    SSLSocketFactory createSslFacotry();
    /**
     * 判断该地址是否跳过
     * @param aUrl
     */
    boolean  skip(String  aUrl);
}
