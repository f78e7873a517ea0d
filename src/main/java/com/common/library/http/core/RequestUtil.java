/*
 * Prepares one HTTP request and runs it on a network thread, delivering the RealResponse to a
 * CallBackUtil. A constructor first, when CallBackUtil.ENCRYPT is set, encrypts header and
 * parameter values in place with Rsa.encryptByPublic. It then wraps a fresh RealRequest call in
 * the Runnable held by mThread. Nothing is sent until execute() submits that Runnable to
 * ThreadManager. The worker calls onSeccess when the response carries an input stream and onError
 * otherwise.
 */
package com.common.library.http.core;

import android.net.Uri;
import android.text.TextUtils;

import com.common.library.mgr.ThreadManager;
import com.common.library.util.LogUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RequestUtil {

    /**
     * Created by whichever url* method the constructor calls. tryCacelTask forwards to it.
     */
    public RealRequest mRealRequest;
    /**
     * A Thread object that execute() hands to ThreadManager as a Runnable rather than calling
     * start() on it.
     */
    private Runnable mThread;

    public RequestUtil(String method, String urlStr, Map<String, String> param, Map<String, String> headerPramas, CallBackUtil callBack) {
        this(method, urlStr, param, headerPramas, callBack, false);

    }

    /**
     * Encryption writes back into the caller's maps, so those maps must be mutable, and building
     * twice from the same maps encrypts twice. Header values named Authorization are left as they
     * are. Only "GET" and "POST" build a task; any other method leaves mThread null, and a null
     * method throws NullPointerException in the switch.
     */
    public RequestUtil(String method, String urlStr, Map<String, String> param, Map<String, String> headerPramas, CallBackUtil callBack, boolean isNewLogical) {
        if (headerPramas != null && !headerPramas.isEmpty()) {
            for (final Map.Entry<String, String> entry : headerPramas.entrySet()) {
                if ("Authorization".equals(entry.getKey())) {
                    LogUtil.e("请求", "=========不加密=========");
                    continue;
                }
                String vaule = entry.getValue();
                LogUtil.e("请求", "请求头参数加密前:" + vaule);
                if (CallBackUtil.ENCRYPT) {
                    vaule = Rsa.encryptByPublic(vaule);
                    LogUtil.e("请求", "请求头参数加密后:" + vaule);
                }
                entry.setValue(vaule);
            }
        }
        if (headerPramas != null && !headerPramas.isEmpty()) {
            Set<String> keys = headerPramas.keySet();
            for (String key : keys) {
                // 授权头的值不写入日志
                if ("Authorization".equals(key)) {
                    continue;
                }
                String value = headerPramas.get(key);
                LogUtil.e("请求", "key:" + key + ":请求头处理后:" + value);
            }
        }
        if (param != null && !param.isEmpty()) {
            Set<Map.Entry<String, String>> entries = param.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                LogUtil.e("请求", "请求参数=====================:" + entry.getValue());
            }
        }
        if (param != null && !param.isEmpty()) {
            for (final Map.Entry<String, String> entry : param.entrySet()) {
                String vaule = entry.getValue();
                LogUtil.e("请求", "请求参数加密前:" + vaule);
                if (CallBackUtil.ENCRYPT) {
                    vaule = Rsa.encryptByPublic(vaule);
                    LogUtil.e("请求", "请求参数加密后:" + vaule);
                    entry.setValue(vaule);
                }
            }
        }
        if (param != null && !param.isEmpty()) {
            Set<String> keys = param.keySet();
            for (String key : keys) {
                String value = param.get(key);
                LogUtil.e("请求", "key:" + key + "|参数处理后:" + value);
            }
        }

        switch (method) {
            case "GET":
                urlHttpGetN(urlStr, param, headerPramas, callBack, isNewLogical);
                break;
            case "POST":
                // POST parameters become a URL-encoded form body, and this class sets no
                // Content-Type for it.
                urlHttpPost(urlStr, param, null, headerPramas, callBack);
                break;

        }
    }

    /**
     * A raw-body POST: a non-empty string is sent as text/plain, and an empty one sends no body.
     */
    RequestUtil(String urlStr, String bodyStr, Map<String, String> headerPramas, CallBackUtil callBack) {
        urlHttpPost(urlStr, null, bodyStr, headerPramas, callBack);

    }

    /**
     * 上传文件的操作
     */
    RequestUtil(String url, final File file, final List< File > files, final Map< String, File > map, String imageKey, String imageType, final Map< String, String > businessParams, final Map< String, String > headerMap,
                final CallBackUtil callBack) {
        urlHttpUploadFile(url, file, files, map, imageKey, imageType, businessParams, headerMap, callBack);
    }


    /**
     * get请求
     *
     * @param urlStr
     * @param param
     * @param headerPramas
     * @param callBack
     */
    private void urlHttpGetN(final String urlStr, final Map<String, String> param, final Map<String, String> headerPramas, final CallBackUtil callBack, final boolean isNewLogical) {
        mRealRequest = new RealRequest();
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Parameters go into the query string. headerPramas fill getData's param argument,
                // which is applied as request headers.
                RealResponse response = mRealRequest.getData(getUrl(urlStr, param), headerPramas, isNewLogical);
                LogUtil.e("源", "" + response);
                // Any input stream counts as success, including an error body from a status other
                // than 200, 201 or 202. Exceptions leave it null.
                if (response.inputStream != null) {
                    callBack.onSeccess(response);
                } else {
                    callBack.onError(response);
                }
            }
        });
    }

    /**
     * get请求
     *
     * @param urlStr
     * @param params
     * @param headerPramas
     * @param callBack
     */
    private void urlHttpGet(final String urlStr, final Map<String, String> params, final Map<String, String> headerPramas, final CallBackUtil callBack) {
        urlHttpGetN(urlStr, params, headerPramas, callBack, false);
    }

    /**
     * post请求
     *
     * @param urlStr
     * @param businessPramas
     * @param body
     * @param headerPramas
     * @param callBack
     */
    private void urlHttpPost(final String urlStr, final Map<String, String> businessPramas, final String body, final Map<String, String> headerPramas, final CallBackUtil callBack) {
        mRealRequest = new RealRequest();
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                RealResponse response = mRealRequest.postData(urlStr, getPostBody(businessPramas, body), getPostBodyType(businessPramas, body), headerPramas);
                if (response.inputStream != null) {
                    callBack.onSeccess(response);
                } else {
                    callBack.onError(response);
                }
            }
        });
    }

    private void urlHttpUploadFile(final String url, final File file, final List< File > files, final Map< String, File > map, final String imageKey, final String imageType, final Map< String, String > businessParams, final Map< String, String > headerMap,
                                   final CallBackUtil callBack) {
        mRealRequest = new RealRequest();
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The callback is also passed down so that a single-file upload can report
                // progress through it.
                RealResponse response = mRealRequest.uploadFile(url, file, files, map, imageKey, imageType, businessParams, headerMap, callBack);
                LogUtil.e("源", "" + response);
                if (response.inputStream != null) {
                    callBack.onSeccess(response);
                } else {
                    callBack.onError(response);
                }
            }
        });
    }

    public RequestUtil execute() {
        ThreadManager.executeOnNetWorkThread(mThread);
        LogUtil.e("网络请求", "发起请求>>>>>");
        return this;
    }

    /**
     * RealRequest only keeps a connection it can close for GET requests.
     */
    public RequestUtil tryCacelTask() {
        if (mRealRequest != null) {
            mRealRequest.tryCancelTask();
        }
        return this;
    }


    private String getUrl(String urlStr, Map<String, String> param) {
        if (param != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(urlStr);
            sb.append("?");
            Set<String> keys = param.keySet();
            for (String key : keys) {
                sb.append(key).append("=").append(Uri.encode(param.get(key))).append("&");
            }
            return sb.substring(0, sb.length() - 1);
        } else {
            return urlStr;
        }
    }

    /**
     * Form parameters take priority, and a non-empty body is used only when businessPramas is
     * null. Null means postData writes no body.
     */
    private String getPostBody(Map<String, String> businessPramas, String body) {
        if (businessPramas != null) {
            return getPostBodyFormParameMap(businessPramas);
        } else if (!TextUtils.isEmpty(body)) {
            return body;
        }
        return null;
    }

    /**
     * POST请求的消息主体
     * <p>
     * <p>如果使用以下两种指定的Content-Type，需要编码参数
     * <p>Content-Type:application/x-www-form-urlencoded
     * <p>Content-Type:multipart/form-data
     */
    private String getPostBodyFormParameMap(Map<String, String> param) {
        //对参数进行编码
        StringBuilder encodedContent = new StringBuilder();
        // URLEncoder encodes both keys and values and turns spaces into "+", so {a: "x y", b: "1"}
        // gives "a=x+y&b=1". An empty map gives an empty string. A null value throws
        // NullPointerException, which this catch does not handle.
        String encoding = "UTF-8";
        try {
            boolean first = true;
            Set<Map.Entry<String, String>> entries = param.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                if (first) {
                    first = false;
                } else {
                    encodedContent.append("&");
                }

                encodedContent.append(URLEncoder.encode(entry.getKey(), encoding))
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), encoding));
            }
            return encodedContent.toString();
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    /**
     * Mirrors getPostBody: null for form parameters, so postData sets no Content-Type, and
     * "text/plain" for a raw body.
     */
    private String getPostBodyType(Map<String, String> businessPramas, String body) {
        if (businessPramas != null) {
            return null;
        } else if (!TextUtils.isEmpty(body)) {
            return "text/plain";
        }
        return null;
    }


}
