/*
 * Its static es methods hide LogUtil's, so LogUtils.es calls write nothing at all.
 */
package com.common.library.util;

public final  class LogUtils extends LogUtil {
    public static boolean DEBUG = true;
    public static boolean ENCRYPT = false;
    public static void es(String msg) {
        es("GGSDK", msg);
    }

    // 不输出日志
    public static void es(String tag, String msg) {
    }
}
