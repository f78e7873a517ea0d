/*
 * Holds one request outcome as public fields: RealRequest fills the streams, code and length from
 * the connection, exception on failure, and result in postDataNew.
 */
package com.common.library.http.core;

import java.io.InputStream;

public class RealResponse {

    /**
     * 请求成功返回的输入流
     */
    public InputStream inputStream;
    /**
     * 请求失败返回的输入流
     */
    public InputStream errorStream;
    /**
     * 请求返回的状态码
     */
    public int code;
    /**
     * 文件长度
     */
    public long contentLength;
    public Exception exception;
    /**
     * 请求返回的地址
     */
    public String url;

    public String origin;
    public String result;

    /**
     * result is not included, so logged responses do not show the postDataNew string.
     */
    @Override
    public String toString() {
        return "RealResponse{" +
                "inputStream=" + inputStream +
                ", errorStream=" + errorStream +
                ", code=" + code +
                ", contentLength=" + contentLength +
                ", exception=" + exception +
                ", url='" + url + '\'' +
                ", origin='" + origin + '\'' +
                '}';
    }
}
