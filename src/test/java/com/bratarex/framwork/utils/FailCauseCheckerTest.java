/*
 * Checks that FailCauseChecker posts a signed failure report to the URL it is given. The checker
 * is a singleton, so the test sets its REPORT_URL to SdkServer before init. The report's content
 * is a JSON string holding the app id, cuid, code and message, and its sign is 32 hex digits.
 */
package com.bratarex.framwork.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratarex.server.SdkServer;
import com.common.library.param.ActionParams;
import com.evdazo.shop.HostSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FailCauseCheckerTest {

    @Test
    public void reportPostsTheSignedReport() throws Exception {
        SdkServer server = new SdkServer();
        FailCauseChecker checker = FailCauseChecker.getInstance();
        // Written directly on the shared instance, and it must be set before reportFail.
        checker.REPORT_URL = server.baseUrl() + SdkServer.REPORT_PATH;
        checker.init(RuntimeEnvironment.getApplication(), new ActionParams().setAppId("app-7").setAppKey("k").setCuid("u-9"));
        checker.reportFail(-10012, "load failed");
        // The report arrives later, so the test waits until the server holds one.
        HostSupport.until(() -> !server.reports.isEmpty());
        JSONObject report = server.reports.get(0);
        JSONObject content = new JSONObject(report.getString("content"));
        assertEquals("app-7", content.getString("appid"));
        assertEquals("u-9", content.getString("cuid"));
        assertTrue(report.getString("content").contains("-10012") && report.getString("content").contains("load failed"));
        // 32 hex digits, the length of an MD5 digest in hex.
        assertTrue(report.getString("sign").matches("[0-9a-fA-F]{32}"));
        server.stop();
    }
}
