/*
 * Logs each hostname being checked, then returns the platform default HttpsURLConnection
 * verifier's decision for that host and session.
 */
package com.common.library.http.ssl;

import com.common.library.util.LogUtil;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 *     desc   : 按系统默认规则校验请求网址
 */
public class TrustAnyHostnameVerifier implements HostnameVerifier {

    /**
     * Read once at class initialization, so a default installed later through HttpsURLConnection
     * is not used here.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        LogUtil.e("网址","网址:"+s);
        return PLATFORM_VERIFIER.verify(s, sslSession);
    }
}
