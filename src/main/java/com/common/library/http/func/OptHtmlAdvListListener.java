/*
 * Callback contract for loading HTML ad content, with each outcome tagged by the ad type it
 * concerns.
 */
package com.common.library.http.func;

/**
 * Shows      : 操作广告数据
 */

public interface OptHtmlAdvListListener {

    void onLoadAdvSuccess(String htmlStr,int adType);
    void onLoadAdvFailure(String msg,int adType);
    void onAdvEmpty(int adType);
}
