/*
 * Turns the list callback into a single-ad callback. A null or empty list goes to onAdvEmpty;
 * otherwise only the first entry reaches onLoadAdvDetailSuccess, and subclasses cannot override
 * this routing.
 */
package com.common.library.http.func;

import com.common.library.bean.resp.AdData;

import java.util.List;

/**
 * Shows      : 网络请求回调广告详情数据
 */

public abstract class OptAdvListener implements OptAdvListListener {

    @Override
    public final void onLoadAdvSuccess(List<AdData> data) {
        if(null == data || data.isEmpty()){
            onAdvEmpty();
        }else {
            onLoadAdvDetailSuccess(data.get(0));
        }
    }

    public abstract void onLoadAdvDetailSuccess(AdData data);
}
