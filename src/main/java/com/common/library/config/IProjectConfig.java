/*
 * Build configuration shared by the library: web page, script and API base addresses for each
 * environment, the log switch, and version names and codes.
 */
package com.common.library.config;

/**
 * sdk配置
 *
 */

public interface IProjectConfig {
    String LOCAL_HTML_URL = "https://dev-web.sdk.example";
    String LOCAL_JS_URL = "http://192.168.1.62:8082/ad.js";

    String DEBUG_HTML_URL = "https://web.sdk.example";
    String DEBUG_JS_URL = "https://ad-test.example/ad.js";
    String RELEASE_HTML_URL = "https://web.sdk.example";
    String RELEASE_JS_URL = "https://ad.example/ad.js";

    String DEBUG_API_URL = "https://api.sdk.example";
    String RELEASE_API_URL = "https://api.sdk.example";

    String DEBUG_API_HTTPS_URL = "https://api.sdk.example";
    String RELEASE_API_HTTPS_URL = "https://api.sdk.example";

    boolean SSL = true;

    /**
     * 显示log
     */

    boolean SHOW_LOG = false;

    String SDK_UI_VERSION_NAME = "sdk2.1.0";
    /**
     * The UI and data version codes are paired with the version names above. Changing one name
     * without its code can leave the two out of step.
     */
    int SDK_UI_VERSION = 2101;              //网页版本号
    String SDK_DATA_VERSION_NAME = "sdk2.1.0";
    int SDK_DATA_VERSION_CODE = 2101;          //最小数据版本

    String SDK_VERSION_NAME = "sdk2.1.0";
    int NEW_FUNC_TST_VALUE = 4;
    /**
     * The three shell library versions are kept apart so code, UI and data compatibility can each
     * be checked on their own.
     */
    int SHELL_LIB_VERSION = 210;//壳子代码库版本,用作兼容和更新
    int SHELL_LIB_UI_VERSION = 210;//壳子库UI版本,用作兼容和更新
    int SHELL_LIB_DATA_VERSION = 210;//壳子库数据版本,用作兼容和更新


    /**
     * Follows the inline legend: 1 is local, 2 is test, 3 is release. It is set to 2 here.
     */
    int CONFIG_INFO = 2;//1：本地 2、测试 3、正式

}
