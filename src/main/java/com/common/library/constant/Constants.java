/*
 * Fixed strings for APK file naming, request methods, app chat URI schemes and mock server
 * endpoints.
 */
package com.common.library.constant;

public class Constants {

    public final static String APK_FILE_SUFFIXES = ".apk";
    public final static String APK_FILE_TEMP_SUFFIXES = ".temp";
    public static final String BASE_URL = "http://mock.example/";
    public static final String OSS_REPOSITORY = "gagazhuan";

    public final static String REQUEST_METHOD_GET = "GET";
    public final static String REQUEST_METHOD_POST = "POST";
    /**
     * Both chat schemes end with an empty uin parameter, so the caller must append the id.
     */
    public static final String SCHEME_QQ = "mqqwpa://im/chat?chat_type=wpa&version=1&uin=";
    public static final String SCHEME_QQ_GROUP = "mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group&source=qrcode&uin=";


    /**
     * BASE_URL ends with a slash, so these endpoint paths are appended without a leading one.
     */
    public static final String URL_CHECK_UPDATE_VERSION = Constants.BASE_URL + "mock/31/version/get-new";
    public static final String URL_CREATE_ORDER = Constants.BASE_URL + "mock/31/order/create";
}
