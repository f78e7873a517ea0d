/*
 * Names the JSON fields read from a server reply; the constants are the defaults used when
 * ApiResult.CALLBACK is null.
 */
package com.common.library.http.func;

/**
 * Shows      : 可配置的回调字段
 */

public interface IRestful {
    static final String CODE_NAME    = "code";
    static final String MSG_NAME     = "msg";
    static final String DATA_NAME    = "data";
    static final String LIST_NAME    = "list";
    String optCode();
    String optMsg();
    String optData();
    boolean isRestful();
}
