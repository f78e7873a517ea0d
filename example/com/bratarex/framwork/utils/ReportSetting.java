package com.bratarex.framwork.utils;

/**
 * Points the failure reports at a server on this machine, for the example and the tests.
 */
public class ReportSetting {

    public static void pointAt(String url) {
        FailCauseChecker.getInstance().REPORT_URL = url;
    }
}
