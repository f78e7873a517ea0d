/*
 * Shared constant pool of string keys, task and action type codes, error codes, API path suffixes,
 * JavaScript method names and status codes, all implicitly public static final. Code values are
 * reused across groups: 1 is FAST_TASK, FORM and MD_NORMAL_ADV_LIST, so a number means nothing
 * unless you know its group. The compiler inlines these constants into callers, so changing one
 * requires rebuilding the code that depends on it.
 */
package com.common.library.param;

public interface Params {

    /**
     * Fully qualified class names held as strings.
     */
    String ACTIVITY_PATH = "com.common.library.ui.GGZActivity";
    String SERVICE_PATH = "com.common.library.service.GGZService";
    String PREFIX = "ggz";
    String PSIZE = "psize";
    String URL = "url";
    /**
     * Shares -1 with DISPLAY_ALL and COPY_ERROR.
     */
    int DEF_VALUE = -1;
    String KEY_TASK_TYPE = "key_task_type";
    String KEY_DISPLAY_TYPE = "key_display_types";
    String SAVE_ING_TASK = "mCurrentCheckPackageName";
    String SAVE_ING_TASK_TYPE = "mCurrentCheckTaskType";
    String SAVE_CHECK_APPUSETIME = "mCurrentCheckAppUseTime";
    /**
     * Same string as SAVE_ING_TASK, so both names read and write one saved entry.
     */
    String SAVE_CHECK_APP_PACKAGE_NAME = "mCurrentCheckPackageName";
    String SAVE_JAVA_BEAN = "save_java_bean";
    String SAVE_DISPLAY_TYPE = "save_display_type";
    String SAVE_PAGE_TYPE = "save_page_type";
    String SAVE_DOWN_PRO = "save_down_pro";
    public int DISPLAY_ALL = -1;
    /**
     * Codes 1 to 19 cover task lists, detail pages and task actions.
     */
    public int FAST_TASK = 1;
    public int GAO_E_TASK = 2;
    public int ZHUAN_SHU_TASK = 3;
    public int CPL = 4;
    public int CPL_DETAIL = 5;
    public int CPA_LIST = 6;
    public int CPA_LIST_DETAIL = 7;
    public int CPA_SIGN_LIST = 8;
    public int CPA_SIGN_LIST_DETAIL = 9;
    public int CPA_RECEIVE_TASK_DETAIL = 10;
    public int CPA_GAOE_GIVE_UP_TASK = 11;
    public int CPA_GAOE_TASK_DETAIL = 12;
    public int CPA_SEND_CODE = 13;
    public int CPA_SUBMMIT_TASK = 14;
    public int CPA_COUTDOWN = 15;
    public int TASK_EXIT = 16;
    public int TASK_BEGINS = 17;
    /**
     * Holds 19 although the next constant holds 18, so declaration order does not follow the
     * values.
     */
    public int TASK_REWARD_LISTENER = 19;
    public int TASK_DOWN_LOAD_LISTENER = 18;
    /**
     * The three negative error codes sit apart from the 4000x codes TASK_TIMEOUT and NO_TASK.
     */
    public int COPY_ERROR = -1;
    public int NET_ERROR = -2;
    public int UNKNOWN_ERROR = -3;      //未知错误
    public int TASK_TIMEOUT = 40010;
    String INSTALL_PACKAGE = "package:";
    public int OPEN_CPL_DETAIL_PAGE = 20;
    public int OPEN_CPA_GAOE_PAGE = 21;
    public int UPLOAD_PIC = 23;
    public int MINI_DETAILS = 22;
    public int CPA_CANCEL_COUTDOWN = 24;
    public int GIVE_UP_TASK = 25;
    public int RECEIVE_TASK = 26;
    public int ORIGIN_REQ = 27;
    /**
     * Unlike most path suffixes here, it has no /v1 prefix.
     */
    String OSS_UPLOAD = "/oss/upload";
    String TASK_LOOP = "loop";
    String SYMBOL = "#";
    public int NO_TASK = 40005;

    /**
     * Values 1 and 2, also used by FAST_TASK and GAO_E_TASK.
     */
    public int FORM = 1;
    public int JSON = 2;

    /**
     * 一些关键字 key
     */
    String KEY_APPKEY = "appkey";
    String KEY_ID = "id";
    String KEY_BOOK = "book";
    String KEY_EXPIRE = "expire";
    String KEY_PAGE = "page";
    String KEY_SIGN = "sign";
    String INJECT_JS = "inject_js";
    String JS_INIT = "setinit";
    String JS_INFO = "info";
    /**
     * A string, not an int, so it must be parsed before any numeric use.
     */
    String MAX_PROGRESS_VALUE = "100";


    String SAVE_SERVICE = "service";
    /**
     * The stored key is literally clent, so readers must use this constant and not a corrected
     * spelling.
     */
    String SAVE_CLIENT = "clent";
    String REPORT_HUAYANG_TASK_POSTFIX = "/v1/others/report";
    int HUAYANG_TASK_LIST = 40;
    int HUAYANG_TASK_CHECK = 41;
    int HUAYANG_REPORT = 42;
    int CLICK_HUAYANG_TASK = 44;
    String HUAYANG_TASK_LIST_POSTFIX = "/v1/others/list";
    String CHECK_HUAYANG_TASK_POSTFIX = "/v1/others/is-finish";
    /**
     * Literal key string. If it changes, anything saved under the old value is no longer found
     * under this name.
     */
    String SAVE_KEY = "ggz_sdk_bundle";
    /**
     * COPY 复制字段
     */
    public String FIEID_NAME = "htmlOrginJson";

    /**
     * Equals ZHUAN_SHU_TASK.
     */
    int MINI = 3;
    //获取配置信息
    String CONFIG_POSTFIX = "/v1/media/config";
    String API_VERSION = "/v1";
    String MINI_POSTFIX = "/v1/api/mini";
    int CPL_DETAIL_REQ = 55;
    /**
     * Joined with API_VERSION at compile time, giving /v1/api/cpl, and the result is still a
     * compile-time constant.
     */
    String CPL_POSTFIX = API_VERSION + "/api/cpl";
    String CPL_DETAIL_POSTFIX = API_VERSION + "/api/cpl-detail";
    int DOWN_DELAY_TIME = 500;

    //标识用户是签到任务还是普通任务
    int SIGN_FLAG = 2;
    String CPA_RECEIVE_POSTFIX = API_VERSION + "/task/receive";
    int CPA_TASK_INFO = 77;
    String CPA_POSTFIX = API_VERSION + "/task/list";
    String CPA_GAOE_GIVE_UP_TASK_POSTFIX = API_VERSION + "/task/give-up";
    String CPA_SIGN_POSTFIX = API_VERSION + "/task/exclusive-list";
    String CPA_REPORT_POSTFIX = API_VERSION + "/task/report";
    String CPA_TASK_INFO_POSTFIX = API_VERSION + "/task/info";
    String CPA_SUBMMIT_TASK_POSTFIX = API_VERSION + "/task/commit";
    String CPA_SENDCODE_POSTFIX = API_VERSION + "/task/send-code";
    String BETA = "beta";
    String EMPTY_ARRAYS = "[]";
    String KEY_ORIGINJSON = "originJson";
    /**
     * js method name
     */
    String JS_METHED_ASO_STATUS = "checkAsoStatus";
    String JS_METHED_COMMENT_STATUS = "checkComStatus";
    String JS_METHED_GET_STATUS = "beginTask";
    String JS_METHED_TASKGIVEUP = "taskgiveup";
    String JS_METHED_IMAG_SRC = "imgSrc";
    String JS_METHED_PROGRESS = "progress";
    String JS_METHED_REFRESH = "refresh";
    String JS_METHED_MD_ADVLIST = "loadAdvList";
    String JS_METHED_MD_SIGNADVLIST = "loadSignAdvList";
    /**
     * h5 返回数据中的自定义key
     */

    String KEY_STATUS = "status";
    String KEY_ADV_TYPE = "advtype";
    String KEY_ADV_ISSIGN = "key_adv_issign";

    /**
     * js 调用android bridge 关键字
     */
    String JS_METHED_ASO_RETURN_TASK = "backAsoTask";

    String MD_HISTORY_PREFIX = "ggz_history";
    String KEY_CURRENT_ADVID = "key_current_advid";
    int MD_NORMAL_ADV_LIST = 1;
    /**
     * Same value as SIGN_FLAG.
     */
    int MD_SIGN_ADV_LIST = 2;
    String SAVE_TASK_TYPE = "tasktype";
    /**
     * These status codes are the strings "1" to "8", so compare them with equals rather than ==.
     */
    public static final String MD_ADV_NOT_INSTALLED = "1";
    public static final String MD_ADV_GO_ON = "2";
    public static final String MD_ADV_TIME_OUT = "3";
    public static final String MD_ADV_LOADING = "4";
    public static final String MD_ADV_DOWN_ERROR = "5";
    public static final String MD_ADV_CLICK_INSTALL = "6";
    public static final String MD_ADV_DOWN_SUCCESS = "7";
    public static final String MD_ADV_START_EXPERIENCE = "8";
    String SAVE_DOWN_STATAUS = "adv_down_status";
    String KEY_TASKID = "task_id";
    String KEY_DOWN_BEANS = "key_down_beans";

    String KEY_NOVEL_CONDITION = "condition";
    String KEY_NOVEL_ADV_IS_FINISH = "isfinish";
    String KEY_NOVEL_READ_COUNT = "readcount";
    /**
     * Literal empty JSON object text, alongside EMPTY_ARRAYS for an empty array.
     */
    String EMPTY_JSON = "{}";
    /**
     * Page paths, separate from the /v1 API suffixes.
     */
    String CPA_GEAOE_DETAIL_PATH = "/tgreatinfo";

    String CPL_DETAIL_PATH = "/ttaskinfos";
    String KEY_CHECK_NOVELREAD_STATUS = "checkNovelReadStatus";

    /**
     * 234 and 235 sit outside the other code ranges.
     */
    int OPENPAGE_DETAILS = 234;
    int OPENPAGE_MAIN = 235;
    String OPEN_PAGE_TYPE = "open_page_type";
    String OPEN_PAGE_URL = "open_page_url";

    String NOVEL_TITLE_NAME = "mTitleName";


}
