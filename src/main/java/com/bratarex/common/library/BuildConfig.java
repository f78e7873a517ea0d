package com.bratarex.common.library;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bratarex.common.library";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  /**
   * 前台H5地址*
   */
  public static final String RELEASE_HTML_URL = "https://web.sdk.example";
  public static final String DEBUG_HTML_URL = "https://web.sdk.example";
  public static final String LOCAL_HTML_URL = "https://dev-web.sdk.example";
  public static final String LOCAL_JS_URL = "http://192.168.1.62:8082/ad.js";
  public static final String RELEASE_JS_URL = "https://ad.sdk.example/ad.js";
  /**
   * 对接服务器根域名
   */
  public static final String RELEASE_API_URL = "https://api.sdk.example";
  public static final String DEBUG_JS_URL = "https://ad.test.example/ad.js";
  public static final String DEBUG_API_URL = "https://api.sdk.example";
  public static final String RELEASE_API_HTTPS_URL = "https://api.sdk.example";
  public static final String DEBUG_API_HTTPS_URL = "https://api.sdk.example";
  /**
   * 配置信息
   */
  public static final int CONFIG_INFO = 2;
  public static final boolean SHOW_LOG = false;
}
