package com.common.library.http.func;

import com.common.library.bean.base.BaseReq;

/**
 * Sends a request and hands the reply to its callback.
 */
public interface IHtmlHttpRequest<T> {
    void requestGet(BaseReq cmd, IHttpCallback<T> iHtmlHttpCallback);

    void requestPost(BaseReq cmd, IHttpCallback<T> iHtmlHttpCallback);
}
