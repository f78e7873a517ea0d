/*
 * Callbacks for an ad download: start, progress with current and total sizes, success or failure,
 * and install notice.
 */
package com.common.library.http.func;

public interface AdvDownloadListener {
    public static final String TAG = "down";

    /* 开始下载 */
    void onDownloadStart(String url);

    /* 下载进度 */
    void onProgressUpdate(int progress, long current, String message, String total);

    /* 下载成功 */
    void onDownloadSuccess(String url);

    /* 下载失败 */
    void onDownloadFail(String message);

    /* 安装成功 */
    void installSuccess(String url);
}
