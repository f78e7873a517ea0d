package com.common.library.http.func;

import java.lang.reflect.Type;

/**
 * Shows      : 异步请求回调
 */
public interface IHttpCallback<T> {
    /**
     * 请求回调
     * @param data     结果
     */
    void onResponse(String reqTag, T data);

    /**
     * 错误回调
     */
    void onError(String reqTag, int errorCode, String errorMsg);

    /**
     * 自定义解析类型
     */
    Type optType();
}
