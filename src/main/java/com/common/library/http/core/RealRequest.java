/*
 * Sends blocking HTTP GET, POST and multipart upload requests over HttpURLConnection and packs
 * each outcome into a RealResponse. getData, postData and uploadFile all open their connection
 * through getHttpURLConnection, add caller headers through setHeader, connect, write any body, and
 * pass the connection to getRealResponse. An exception anywhere in that path becomes a response
 * from getExceptonResponse that holds only the exception. Either way, the request URL is stamped
 * on the result. The conn and fileSize fields are per-instance state that getData shares with
 * tryCancelTask.
 */
package com.common.library.http.core;

import android.text.TextUtils;

import com.common.library.http.ssl.TrustAnyHostnameVerifier;
import com.common.library.interfaces.ISsl;
import com.common.library.mgr.ThreadManager;
import com.common.library.util.LogUtil;
import com.common.library.util.http.HttpUrlConnect;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class RealRequest {
    private static final String TAG = "请求";
    /**
     * Random per class load, so every multipart upload in the process uses the same boundary. The
     * Content-Type set in setConnection, every part header and the closing marker must all use
     * this one value.
     */
    private static final String BOUNDARY = UUID.randomUUID().toString();
    /**
     *  用于构造连接上传文件请求的CONTENT-TYPE的拼接字符串
     */
    private static final String TWO_HYPHENS = "--";
    private static final String LINE_END = "\r\n";
    /**
     * Only getData stores its connection here. postData and uploadFile keep theirs in locals, so
     * tryCancelTask can only disconnect a GET.
     */
    public HttpURLConnection conn;
    /**
     * Taken from the response Content-Length on the first isNewLogical GET of this instance.
     * HttpURLConnection reports -1 when the length is unknown. Once the value is non-zero, it is
     * not overwritten.
     */
    public int fileSize = 0;
    /**
     * Process-wide hook read by getHttpURLConnection for HTTPS URLs. While it is null, HTTPS
     * connections keep the default socket factory and hostname verifier.
     */
    public static ISsl ISSLIMPL;

    public RealRequest tryCancelTask() {
        if (conn != null) {
            conn.disconnect();
            LogUtil.e(TAG, "取消任务命中");
        }
        return this;
    }

    RealResponse getData(String urlStr, Map<String, String> param, boolean isNewLogical) {
        conn = null;
        RealResponse response = null;
        try {
            conn = getHttpURLConnection(urlStr, "GET");
            //断点续传
            if (isNewLogical) {
                LogUtil.e("断点", "#断点命中#" + fileSize);
            }
            conn.setDoInput(true);
            // Set before setHeader so that a caller-supplied Content-Type replaces it, because
            // setRequestProperty overwrites an existing key.
            conn.setRequestProperty("Content-Type","application/octet-stream"); //设置流使用二进制传输
            conn.setRequestProperty("Connection","Keep-Alive");
            if (param != null) {
                setHeader(conn, param);
            }
            conn.connect();
            // The fileSize == 0 check limits this to the first call. For example, a 10000-byte
            // body stores 10000, and later calls leave it alone.
            if (isNewLogical && fileSize == 0) {
                fileSize = conn.getContentLength();
                LogUtil.e("断点", "#文件长度#" + fileSize);
            }
            response = getRealResponse(conn);
        } catch (Exception e) {
            response = getExceptonResponse(conn, e);
        }
        response.url = urlStr;
        return response;
    }

    RealResponse getData(String urlStr, Map<String, String> param) {

        return getData(urlStr, param, false);
    }

    /**
     *  POST请求操作
     */
    RealResponse postData(String urlStr, String body, String contentType, Map<String, String> headerPramas) {

        // This local conn shadows the field, so tryCancelTask never reaches a POST.
        RealResponse response = null;
        HttpURLConnection conn = null;
        try {
            //得到HttpURLConnection对象
            conn = getHttpURLConnection(urlStr, "POST");
            //post请求需要设置DoOutput属性为true
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            if (!TextUtils.isEmpty(contentType)) {
                conn.setRequestProperty("Content-Type", contentType);
            }
            //添加Header
            if (headerPramas != null) {
                setHeader(conn, headerPramas);
            }
            conn.connect();
            //写入POST请求的消息主体：
            if (!TextUtils.isEmpty(body)) {
                // The body is written as UTF-8 only after connect(). Closing the writer flushes it
                // before getRealResponse reads the status.
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                writer.write(body);
                writer.close();
            }
            response = getRealResponse(conn);
        } catch (Exception e) {
            response = getExceptonResponse(conn, e);
        }
        response.url = urlStr;
        return response;
    }
    /**
     * Delegates the whole POST to HttpUrlConnect.post. Only url and result are filled, so code
     * stays 0 and both streams stay null.
     */
    RealResponse postDataNew( String urlStr, String body, String contentType, Map< String, String > headerPramas ) {
        RealResponse response = new RealResponse();
        response.url = urlStr;
        response.result = HttpUrlConnect.post( urlStr, body, contentType, headerPramas );
        return response;

    }


    /**
     * Replaces the default SSL socket factory for every HttpsURLConnection created afterwards in
     * the process. Null key and trust managers make SSLContext fall back to the platform defaults.
     * A per-connection factory from ISSLIMPL still overrides this, and failures are only printed.
     */
    public static void trustAllHosts() {
        // Install a socket factory backed by the platform's default trust managers
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new java.security.SecureRandom());
            HttpsURLConnection
                    .setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one multipart/form-data POST: text parts from businessParams first, then file parts,
     * then the closing boundary. At most one file source is used, chosen in the order file, files,
     * map. Only the single-file case reports progress to callBack. Parts from files all use
     * imageKey as their field name, parts from map use each map key, and imageType is the
     * Content-Type of every file part.
     */
    RealResponse uploadFile(String url, File file, List< File > files, Map< String, File > map, String imageKey, String imageType, Map< String, String > businessParams,
                            Map< String, String > headerMap, CallBackUtil callBack) {
        HttpURLConnection conn = null;
        RealResponse response = null;
        try {
            conn = getHttpURLConnection(url, "POST");
            setConnection(conn);
            if (headerMap != null) {
                setHeader(conn, headerMap);
            }
            conn.connect();
            DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
            if (businessParams != null) {
                //写入除图片之外的参数
                ds.write(getParamsString(businessParams).getBytes());
                ds.flush();
            }
            if (file != null) {
                writeFile(file, imageKey, imageType, ds, callBack);
            } else if (files != null) {
                for (File file1 : files) {
                    writeFile(file1, imageKey, imageType, ds, null);
                }
            } else if (map != null) {
                Set< String > keys = map.keySet();
                for (String key : keys) {
                    writeFile(map.get(key), key, imageType, ds, null);
                }
            }
            //写入结束标记
            ds.write((LINE_END + TWO_HYPHENS + BOUNDARY + TWO_HYPHENS + LINE_END).getBytes());
            ds.flush();
            ds.close();

            response = getRealResponse(conn);
        } catch (Exception e) {
            LogUtil.e("源", e);
            response = getExceptonResponse(conn, e);
        }
        response.url = url;
        return response;
    }

    /**
     * Every connection gets 30-second connect and read timeouts and bypasses any system proxy
     * through Proxy.NO_PROXY. For HTTPS with ISSLIMPL set, skip(urlStr) returning true leaves the
     * defaults in place. Otherwise ISSLIMPL's socket factory and a TrustAnyHostnameVerifier are
     * installed on this connection only.
     */
    private HttpURLConnection getHttpURLConnection(String urlStr, String method) throws IOException {
        HttpURLConnection conn = ( HttpURLConnection ) new URL(urlStr).openConnection(Proxy.NO_PROXY);
        conn.setConnectTimeout(30 * 1000);
        conn.setReadTimeout(30 * 1000);
        conn.setRequestMethod(method);

        if (conn instanceof HttpsURLConnection) {
            if (null != ISSLIMPL) {
                if (ISSLIMPL.skip(urlStr)) {
                    LogUtil.e("skip", "#skips#");

                } else {
                    LogUtil.e("skip", "#add certs#");
                    ((HttpsURLConnection) conn).setSSLSocketFactory(ISSLIMPL.createSslFacotry());
                    ((HttpsURLConnection) conn).setHostnameVerifier(new TrustAnyHostnameVerifier());
                }
            }
        }
        return conn;
    }

    /**
     * Values are trimmed, so a null value throws NullPointerException, which the calling request
     * method catches and turns into an exception response.
     */
    private void setHeader(HttpURLConnection conn, Map< String, String > headerPramas) {
        if (headerPramas != null) {
            Set< String > keys = headerPramas.keySet();
            for (String key : keys) {
                conn.setRequestProperty(key, headerPramas.get(key).trim());
            }
        }
    }

    private void setConnection(HttpURLConnection conn) throws ProtocolException {
        //post请求需要设置DoOutput属性为true
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Content-Type", "multipart/form-data; BOUNDARY=" + BOUNDARY);
    }

    /**
     * Builds one text part per entry: the boundary line, a form-data disposition naming the key, a
     * text/plain type, a length header holding value.length(), a blank line, the value, then CRLF.
     * For example, {"id": "42"} yields "--BOUNDARY", the headers, a blank line, "42", CRLF.
     */
    private String getParamsString(Map< String, String > params) {
        StringBuffer sb = new StringBuffer();
        Set< String > keys = params.keySet();
        for (String key : keys) {
            sb.append(TWO_HYPHENS + BOUNDARY);
            sb.append(LINE_END);
            sb.append("Content-Disposition: form-data; name=\"" + key + "\"");
            sb.append(LINE_END);
            sb.append("Content-Type: text/plain");
            sb.append(LINE_END);
            sb.append("Content-Lenght: " + params.get(key).length());
            sb.append(LINE_END);
            sb.append(LINE_END);
            sb.append(params.get(key));
            sb.append(LINE_END);
        }
        return sb.toString();
    }

    /**
     * Writes the part header from getFileParamsString, then the file in 2048-byte chunks. After
     * each chunk, a progress Runnable is posted through ThreadManager with percent = bytes written
     * * 100 / file length. A 5000-byte file reports 40.96, 81.92 and 100.0. An empty file yields
     * no chunks, so no progress calls and no zero divisor.
     */
    private void writeFile(File file, String imageKey, String imageType, DataOutputStream ds,
                           final CallBackUtil callBack) throws IOException {
        ds.write(this.getFileParamsString(file, imageKey, imageType).getBytes());
        ds.flush();
        FileInputStream fStream = new FileInputStream(file);
        final long total = file.length();
        long sum = 0;
        byte[] buffer = new byte[2048];
        int length = -1;
        try {
            while ((length = fStream.read(buffer)) != -1) {
                ds.write(buffer, 0, length);
                sum += length;
                // A copy of sum is needed because the anonymous Runnable can only capture
                // effectively final locals. The Runnable runs later, so it must not see sum
                // change.
                final long finalSum = sum;
                if (callBack != null) {
                    ThreadManager.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onProgress(finalSum * 100.0F / total, total);
                        }
                    });
                }
            }
        } finally {
            fStream.close();
        }
        ds.flush();
    }

    private String getFileParamsString(File file, String imageKey, String imageType) {
        StringBuffer sb = new StringBuffer();
        sb.append(TWO_HYPHENS + BOUNDARY);
        sb.append(LINE_END);
        sb.append("Content-Disposition: form-data; name=\"" + imageKey + "\"; filename=\"" + file.getName() + "\"");
        sb.append(LINE_END);
        sb.append("Content-Type: " + imageType);
        sb.append(LINE_END);
        sb.append("Content-Lenght: " + file.length());
        sb.append(LINE_END);
        sb.append(LINE_END);
        return sb.toString();
    }

    /**
     * Reading the status completes the request. Only 200, 201 and 202 open the input stream. For
     * any other code, the error stream, when present, is also placed in inputStream, so
     * RequestUtil hands such a response to onSeccess as well.
     */
    private RealResponse getRealResponse(HttpURLConnection conn) throws IOException {
        RealResponse response = new RealResponse();
        response.code = conn.getResponseCode();
        response.contentLength = conn.getContentLength();
        response.errorStream = conn.getErrorStream();
        if (response.code == HttpURLConnection.HTTP_OK || response.code == HttpURLConnection.HTTP_ACCEPTED || response.code == HttpURLConnection.HTTP_CREATED) {
            //当服务器正常处理时可以得到InputStream
            response.inputStream = conn.getInputStream();
            LogUtil.e("源", "状态正确|" + response.toString());
        } else {
            //状态失败
            response.errorStream = conn.getErrorStream();
            LogUtil.e("源", "获取错误信息|" + response);
        }
        if (response.inputStream == null && response.errorStream != null) {
            response.inputStream = response.errorStream;
        }
        return response;
    }

    /**
     * Disconnects the connection if one was opened, logs each stack frame, and returns a response
     * with code 0 and no streams. RequestUtil therefore routes it to onError.
     */
    private RealResponse getExceptonResponse(HttpURLConnection conn, Exception e) {
        if (conn != null) {
            conn.disconnect();
        }
        e.printStackTrace();
        StackTraceElement[] stackTraceArray = e.getStackTrace();
        for (StackTraceElement element : stackTraceArray) {
            LogUtil.e("fuck", "" + element);
        }
        RealResponse response = new RealResponse();
        response.exception = e;
        return response;
    }

}
