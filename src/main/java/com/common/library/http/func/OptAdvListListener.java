/*
 * Callback contract for loading a list of ads: success with the list, failure with a message, or
 * an empty result.
 */
package com.common.library.http.func;

import com.common.library.bean.resp.AdData;

import java.util.List;

/**
 * Shows      : 操作广告数据
 */

public interface OptAdvListListener {

    void onLoadAdvSuccess(List<AdData> data);
    void onLoadAdvFailure(String msg);
    void onAdvEmpty();
}
