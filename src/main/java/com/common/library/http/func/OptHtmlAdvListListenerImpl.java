/*
 * Base listener whose failure and empty callbacks only log the message with its ad type.
 * Subclasses still implement onLoadAdvSuccess.
 */
package com.common.library.http.func;

import com.common.library.util.LogUtil;

/**
 * Shows      : 操作广告数据
 */

public abstract class OptHtmlAdvListListenerImpl implements OptHtmlAdvListListener {
    public static final String TAG = "网络返回";
    @Override
    public void onLoadAdvFailure(String msg,int adType) {
        LogUtil.e(TAG,"类型:"+adType+"->加载错误信息:"+msg);
    }

    @Override
    public void onAdvEmpty(int adType) {
        LogUtil.e(TAG,"类型:"+adType+"->广告列表为空");
    }
}
