package com.common.library.http.core;

import com.common.library.constant.Constants;

import java.io.File;
import java.util.Map;

/**
 * Entry points for requests: each builds a RequestUtil and runs it on the network thread.
 */
public class UrlHttpUtil {
    public static RequestUtil get(String url, CallBackUtil callBack) {
        return get(url, null, null, callBack);
    }

    public static RequestUtil get(String url, Map<String, String> params, Map<String, String> headers, CallBackUtil callBack) {
        return new RequestUtil(Constants.REQUEST_METHOD_GET, url, params, headers, callBack).execute();
    }

    /**
     * A form POST of params.
     */
    public static RequestUtil post(String url, Map<String, String> params, Map<String, String> headers, CallBackUtil callBack) {
        return new RequestUtil(Constants.REQUEST_METHOD_POST, url, params, headers, callBack).execute();
    }

    /**
     * A POST whose body is jsonStr as it stands.
     */
    public static RequestUtil postJson(String url, String jsonStr, CallBackUtil callBack) {
        return new RequestUtil(url, jsonStr, null, callBack).execute();
    }

    /**
     * A multipart upload of file under fileKey, with params as further parts; progress reaches
     * callBack.onProgress.
     */
    public static RequestUtil uploadFile(String url, File file, String fileKey, String fileType, Map<String, String> params,
                                         Map<String, String> headers, CallBackUtil callBack) {
        return new RequestUtil(url, file, null, null, fileKey, fileType, params, headers, callBack).execute();
    }
}
