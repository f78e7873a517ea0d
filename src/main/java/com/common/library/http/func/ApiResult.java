/*
 * Generic response envelope with a numeric code, message and typed payload; success means code is
 * exactly 200, and getMsg returns "" for a null or empty msg.
 */
package com.common.library.http.func;

import android.text.TextUtils;

import java.io.Serializable;

public class ApiResult<T> implements IApiCode, Serializable {


	public static final String TAG = "响应体";
	public static final String NAME = "name";
	public static final String URL = "url";
	public static final String PATH = "path";
	public static final String CODE_NAME = "code";
	public static final String MSG_NAME = "msg";
	public static final String DATA_NAME = "data";

	/**
	 * Static, so one IRestful value is shared by every ApiResult.
	 */
	public static IRestful CALLBACK;



	public int code;
	public String msg;
	public T data;

	@Override
	public boolean isSuccess() {
		return code == 200;
	}

	public String getMsg() {
		if (TextUtils.isEmpty(msg)) {
			return "";
		}
		return msg;
	}
}
