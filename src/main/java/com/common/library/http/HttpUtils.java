/*
 * Runs HTTP GET and POST requests built from a JSON object, and downloads files. Each job goes to
 * a shared pool of three threads, so callers return at once and results arrive through
 * OnHttpCallback on a worker thread. A request turns the JSON into query parameters for GET or
 * into a raw body for POST, and it passes back the full response text only on status 200. A
 * download writes to a name_temp file beside the target and then renames it over the real file. An
 * optional IUpdateStrategy can defer that swap: it keeps the old file and marks a pending mode,
 * and a later download call completes the swap.
 */
package com.common.library.http;

import android.net.Uri;

import com.common.library.config.IUpdateStrategy;
import com.common.library.http.core.RealRequest;
import com.common.library.util.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 网络请求及文件下载工具类
 */
public class HttpUtils {

    /**
     * The pool is fixed at three threads, so a fourth concurrent request or download waits in the
     * queue until a worker frees up.
     */
    private static ExecutorService mThreadPool = Executors.newFixedThreadPool(3);

    public interface OnHttpCallback {
        /**
         * On success, status is true and msg holds the response text, "更新成功" or an empty string.
         * Failures give false with an empty msg, except a failed rename during a download.
         */
        void onCallback(boolean status, String msg);
    }

    public static void requestPost(final String url, final JSONObject jsonObject, final OnHttpCallback onHttpCallback) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                requestInternal(url, jsonObject, "POST", onHttpCallback);
            }
        });
    }

    public static void requestGet(final String url, final JSONObject jsonObject, final OnHttpCallback onHttpCallback) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                requestInternal(url, jsonObject, "GET", onHttpCallback);
            }
        });
    }

    /**
     * This works like the five-argument form with no update strategy, so the downloaded temp file
     * always replaces any existing file.
     */
    public static void download(final String url, final String targetFilePath, final String fileName, final OnHttpCallback onHttpCallback) {
        download(url, targetFilePath, fileName, onHttpCallback, null);
    }

    /**
     * 供外部调用的方法，表示使用线程池执行该任务
     *
     */
    public static void download(final String url, final String targetFilePath, final String fileName, final OnHttpCallback onHttpCallback, final IUpdateStrategy iUpdateStrategy) {
        // The method returns at once; the download and its callback run on a pool thread.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                downloadInternal(url, targetFilePath, fileName, onHttpCallback, iUpdateStrategy);
            }
        });
    }

    /**
     * 实际发起请求内部调用的方法，在线程池中执行，会阻塞当前线程
     *
     */
    private static void requestInternal(String url, JSONObject jsonObject, String method, OnHttpCallback onHttpCallback) {
        try {
            if ("GET".equals(method) && jsonObject != null) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    builder.appendQueryParameter(key, jsonObject.optString(key));
                }
                url = builder.build().toString();
            }
            HttpURLConnection connection = getHttpURLConnection(url, method);
            // For POST, the JSON text becomes the body, encoded by getBytes() with the platform
            // default charset.
            if ("POST".equals(method) && jsonObject != null) {
                connection.setDoOutput(true);
                OutputStream os = connection.getOutputStream();//获取输出流
                os.write(jsonObject.toString().getBytes());//输出json字符串
                os.flush();
                os.close();
            }
            int code = connection.getResponseCode();//获取服务器端的响应码
            // Only exactly 200 counts as success. Redirects are not followed, so a 3xx or any
            // other status reports false with an empty message.
            if (code == HttpURLConnection.HTTP_OK) {
                String retString = getRetString(connection.getInputStream());
                if (onHttpCallback != null) {
                    onHttpCallback.onCallback(true, retString);
                }
            } else {
                if (onHttpCallback != null) {
                    onHttpCallback.onCallback(false, "");
                }
            }
        } catch (Exception e) {
            // Any exception, such as a malformed URL, a timeout or an I/O error, ends in the same
            // false callback as a non-200 status.
            e.printStackTrace();
            if (onHttpCallback != null) {
                onHttpCallback.onCallback(false, "");
            }
        }
    }

    /**
     * 实际文件内部下载调用方法
     *
     */
    private static void downloadInternal(String url, String filePath, String fileName, OnHttpCallback onHttpCallback) {
        downloadInternal(url, filePath, fileName, onHttpCallback, null);
    }


    /**
     * 实际文件内部下载调用方法
     *
     */
    private static void downloadInternal(String url, String filePath, String fileName, OnHttpCallback onHttpCallback, IUpdateStrategy iUpdateStrategy) {
        HttpURLConnection connection = null;
        FileOutputStream fos = null;
        try {
            // This connection keeps the default timeouts and redirect handling, unlike the one
            // from getHttpURLConnection.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            int statuscode = connection.getResponseCode();
            if (statuscode == HttpURLConnection.HTTP_OK) {
                // This is the server-declared size, or -1 when unknown. It is used only to judge
                // whether a leftover temp file is complete.
                int length = connection.getContentLength();
                File f = new File(filePath);
                if (!f.exists()) {
                    f.mkdirs();
                }
                // Data streams into name_temp first, so an interrupted download never truncates
                // the existing real file.
                File tempFile = new File(f, fileName + "_temp");
                File realFile = new File(f, fileName);

                //临时文件已完整下载且处于待生效模式时，直接执行升级策略
                if (iUpdateStrategy != null) {
                    // This is the second half of the deferred flow. An earlier call saved
                    // MODE_OK_VALUE and left a complete temp file. If that file's size still
                    // equals the server length, for example 5000 == 5000, the strategy swaps it
                    // into place. The status is cleared whether or not the swap succeeds, and a
                    // failed swap falls through to a fresh download.
                    if (IUpdateStrategy.MODE_OK_VALUE == iUpdateStrategy.getCurrentMode() && tempFile.length() == length) {
                        boolean success = iUpdateStrategy.doAction(tempFile, realFile);
                        iUpdateStrategy.clearStatus();
                        if (success) {
                            if (onHttpCallback != null) {
                                onHttpCallback.onCallback(true, "更新成功");
                            }
                            LogUtils.es("=升级策略执行成功=");
                            return;
                        } else {
                            LogUtils.es("=升级策略执行失败了=");
                        }
                    }
                }

                // Any previous temp file is overwritten, and the body is copied in chunks of 8192
                // bytes.
                fos = new FileOutputStream(tempFile);
                byte[] bytes = new byte[8192];
                int len;
                InputStream is = connection.getInputStream();
                while ((len = is.read(bytes)) != -1) {
                    fos.write(bytes, 0, len);
                }
                is.close();
                fos.flush();

                // If an old real file exists, an enabled strategy keeps it and leaves the new temp
                // file pending. Otherwise the old file is deleted so the rename below can take its
                // place.
                if (realFile.exists()) {
                    if (iUpdateStrategy != null) {
                        //如果文件大小等于历史记录的文件大小 或者 文件大小大于0
                        if (realFile.length() == iUpdateStrategy.getHistoryFileLength() || realFile.length() > 0) {
                            LogUtils.es("=老文件命中=======>>>>");
                            if (IUpdateStrategy.DISNABLE_STRATEGY != iUpdateStrategy.getStrategy()) {
                                LogUtils.es("=第二次启动生效开关打开=");
                                // This marks the temp file as waiting. The next download with this
                                // strategy performs the swap in the size check above, and nothing
                                // is renamed now.
                                iUpdateStrategy.saveCurrentMode(null, IUpdateStrategy.MODE_OK_VALUE);
                                //保留老文件，同样回调一次成功
                                if (onHttpCallback != null) {
                                    onHttpCallback.onCallback(true, "");
                                }
                                return;
                            } else {
                                iUpdateStrategy.clearStatus();
                                realFile.delete();
                                LogUtils.es("=未开启策略,现在是立即升级模式=");
                            }
                        } else {
                            // Execution reaches here only when the old file is empty and its
                            // recorded history length is not zero.
                            realFile.delete();
                            LogUtils.es("=删除目标文件,首次下载文件命中>>>>>>>>");
                        }
                    } else {
                        realFile.delete();
                    }
                }

                // If renameTo fails, for example across file systems, the temp file stays and the
                // failure message is reported.
                if (tempFile.renameTo(realFile)) {
                    if (iUpdateStrategy != null) {
                        //保存下载文件大小
                        iUpdateStrategy.saveHistoryFileLength(realFile.length());
                    }
                    if (onHttpCallback != null) {
                        onHttpCallback.onCallback(true, "");
                    }
                } else {
                    if (onHttpCallback != null) {
                        onHttpCallback.onCallback(false, "copy文件失败~");
                    }
                }

            } else if (onHttpCallback != null) {
                onHttpCallback.onCallback(false, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.es("=copy文件=" + e);
            if (onHttpCallback != null) {
                onHttpCallback.onCallback(false, "");
            }
        } finally {
            // This runs on every path, including the early returns after a successful strategy
            // action or a pending mark.
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static HttpURLConnection getHttpURLConnection(String url, String method) throws IOException {
        // Redirects are off, the connect timeout is 10 s and each read may take up to 15 s. A
        // stalled server therefore fails within those bounds and lands in the caller's catch.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(10 * 1000);
        connection.setReadTimeout(15 * 1000);//设置读取的时间
        connection.setRequestMethod(method);
        return connection;
    }

    public static void trustAllHosts() {
        RealRequest.trustAllHosts();
    }

    /**
     * 根据InputStream 返回 json 字符串
     *
     * @param is
     * @return jsonString
     */
    private static String getRetString(InputStream is) throws IOException {
        // The body is read as UTF-8 line by line, with a newline added after each line, so
        // "a\r\nb" comes back as "a\nb\n". The stream is closed even if reading throws.
        String jsonString = null;
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line + "\n");
            }
            jsonString = sb.toString();
        } finally {
            is.close();
        }
        return jsonString;
    }

    private static boolean copyFile(String srcFileName, String destFileName) {
        try {
            InputStream is = new FileInputStream(srcFileName);
            OutputStream os = new FileOutputStream(destFileName);
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = is.read(buff)) > 0) {
                os.write(buff, 0, len);
            }
            is.close();
            os.close();
            LogUtils.es("=copy文件成功=");
            return true;
        } catch (Exception e) {
            LogUtils.es("=copy文件失败=" + e);
            return false;
        }
    }
}
