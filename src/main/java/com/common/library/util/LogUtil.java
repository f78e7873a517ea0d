/*
 * Logging helpers. es writes at Android's error level, with "GGSDK" as the default tag. e builds a
 * "Class.method(File:line)" prefix for the message. DEBUG and ENCRYPT are not read here.
 */
package com.common.library.util;

import android.util.Log;

public class LogUtil {
    public static boolean DEBUG = true;
    public static boolean ENCRYPT = false;
    public static void e(Object msg) {
        e("", msg);
    }
    // 只拼接调用位置信息，不输出日志
    public static void e(String tag, Object msg) {
        Exception exception = new Exception();
        // Index 0 is this method and index 1 is its caller. A call made through e(Object)
        // therefore reports e(Object) itself as the location.
        StackTraceElement element = exception.getStackTrace()[1];
        String callerClassName = element.getClassName() + ".";
        callerClassName = callerClassName + element.getMethodName();
        callerClassName = callerClassName + "(" + element.getFileName();
        callerClassName = callerClassName + ":" + element.getLineNumber() + ")";
        callerClassName = callerClassName + "  \n";
        msg = callerClassName + msg;
    }


    public static void es(String msg) {
        es("GGSDK", msg);
    }

    public static void es(String tag, String msg) {
          // Appending "" turns a null tag or message into the text "null" before Log.e receives
          // it.
          Log.e(tag + "", msg + "");
    }
}
