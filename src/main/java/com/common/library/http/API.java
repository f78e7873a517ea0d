/*
 * Holds the negative codes for client-side failures, from -10000 down to -10010, and one positive
 * code for a finished ad campaign. It also holds the JSON field names code, list, msg and data.
 */
package com.common.library.http;

/**
 * 接口返回码及字段名常量
 */
public interface API {

    int API_CODE_NO_NETWORK = -10000;         //无网络

    int API_CODE_URL_EMPTY = -10001;          //URL不能为空

    int API_CODE_UPDATE_ERROR = -10002;       //更新错误

    int API_CODE_REQUEST_ERROR = -10003;      //网络请求错误

    int API_CODE_PARSE_ERROR = -10004;        //解析错误

    int API_CODE_NO_PERMISSION = -10005;      //无权限

    int API_CODE_INIT_ERROR = -10006;         //初始化错误

    int API_CODE_UNKNOW_ERROR = -10007;       //未知错误

    int API_CODE_PARAMS_ERROR = -10008;       //参数错误

    int API_CODE_NO_INIT_ERROR = -10009;       //未初始化

    int API_CODE_CONTEXT_IS_NULL_ERROR = -10010;  //上下文为空

    int NOVEL_ADV_ISFINISHED_CODE = 150000;        //广告已投完 code

    String CODE = "code";

    String LIST = "list";

    String MSG = "msg";

    String DATA = "data";

}
