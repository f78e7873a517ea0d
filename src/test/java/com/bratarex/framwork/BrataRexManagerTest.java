/*
 * Robolectric tests of BrataRexManager's init, launcher, action and destroy paths against
 * SdkServer, a local test server that serves the library and collects failure reports. setUp
 * points the HTTP client and the report URL at that server and clears the library held by
 * LibraryManager, so each test starts uninitialised. The init helper blocks until the listener has
 * stored an answer. Tests check the callback values, the reports the server received, and that
 * GGZActivity and GGZService pass their lifecycle calls to the library's page and service.
 */
package com.bratarex.framwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bratarex.framwork.utils.ReportSetting;
import com.bratarex.sdk.SdkEntry;
import com.bratarex.sdk.SdkPage;
import com.bratarex.sdk.SdkService;
import com.bratarex.server.SdkServer;
import com.common.library.hosthelper.HostHelper;
import com.common.library.http.func.IHtmlHttpRequestImpl;
import com.common.library.interfaces.ISdkAction;
import com.common.library.service.GGZService;
import com.common.library.ui.GGZActivity;
import com.evdazo.shop.HostSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BrataRexManagerTest {
    private SdkServer server;
    private FragmentActivity activity;
    /**
     * Filled by the listener: slot 0 holds the success object or the error code, and slot 1 holds
     * the error message.
     */
    private final Object[] result = new Object[2];

    @Before
    public void setUp() throws Exception {
        server = new SdkServer();
        IHtmlHttpRequestImpl.getInstance().init(RuntimeEnvironment.getApplication()).baseUrl(server.baseUrl());
        ReportSetting.pointAt(server.baseUrl() + SdkServer.REPORT_PATH);
        // mSdk is private and the LibraryManager singleton outlives a test, so reflection sets it
        // to null. Without this, a library loaded in one test would make the next test start
        // initialised.
        Field sdk = LibraryManager.class.getDeclaredField("mSdk");
        sdk.setAccessible(true);
        sdk.set(LibraryManager.getInstance(), null);
        // HostHelper starts each test with no context.
        HostHelper.getInstance().init(null);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Each test creates its own server, so each one is stopped here.
        server.stop();
    }

    private void init(String appId) {
        // This overload takes no channel argument, unlike the one JXBridgeModule calls.
        BrataRexManager.getInstance().init(activity, appId, "key", "cuid", new ISdkAction.OnCallbackListener() {
            @Override
            public void onSuccess(Object obj) {
                result[0] = obj;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                result[0] = errorCode;
                result[1] = errorMsg;
            }
        });
        // The answer may come later, so waiting on slot 0 keeps the assertions from running before
        // the callback.
        HostSupport.until(() -> result[0] != null);
    }

    @Test
    public void initWithAllParamsLoadsTheLibrary() {
        // Before init no library is loaded, and the version reads 0.
        assertEquals(0, BrataRexManager.getInstance().getSdkVersion(activity));
        init("app");
        assertEquals("sdk 1 ready", result[0]);
        assertTrue(BrataRexManager.getInstance().isInit());
        assertEquals(SdkEntry.VERSION, BrataRexManager.getInstance().getSdkVersion(activity));
        // The library fetched during init stays on local storage.
        assertTrue(LibraryManager.getInstance().checkLocalExists(activity));
    }

    @Test
    public void initWithoutAppIdOrActivityFailsAndReports() throws Exception {
        init("");
        // An empty app id fails with -10008 and its message. The same code and message then reach
        // the server as a report.
        assertEquals(-10008, result[0]);
        assertEquals("appid不能为空", result[1]);
        HostSupport.until(() -> !server.reports.isEmpty());
        String content = server.reports.get(0).getString("content");
        assertTrue(content.contains("-10008") && content.contains("appid不能为空"));
        // Only slot 0 is reset, so that the wait in init can tell when the new answer arrives.
        // Slot 1 is overwritten by the new failure.
        result[0] = null;
        // With no activity, init fails on the context check even though the app id is now present.
        activity = null;
        init("app");
        assertEquals("context不能为空", result[1]);
    }

    @Test
    public void libraryThatCannotBeHadFailsAndReports() throws Exception {
        // With the base URL moved under "/elsewhere", the library cannot be obtained.
        IHtmlHttpRequestImpl.getInstance().baseUrl(server.baseUrl() + "/elsewhere");
        init("app");
        assertEquals(LibraryManager.LIBRARY_UNAVAILABLE, result[0]);
        assertFalse(BrataRexManager.getInstance().isInit());
        HostSupport.until(() -> !server.reports.isEmpty());
        assertTrue(server.reports.get(0).getString("content").contains(String.valueOf(LibraryManager.LIBRARY_UNAVAILABLE)));
    }

    @Test
    public void launcherBeforeInitToastsAndReports() throws Exception {
        // Without init, launcher shows a toast, reports -10009 and starts no activity.
        BrataRexManager.getInstance().launcher(activity);
        HostSupport.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("sdk未初始化,请先初始化sdk", ShadowToast.getTextOfLatestToast());
        HostSupport.until(() -> !server.reports.isEmpty());
        assertTrue(server.reports.get(0).getString("content").contains("-10009"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launcherAfterInitOpensThePageThatForwardsItsLifecycle() {
        init("app");
        SdkPage.EVENTS.clear();
        // Show type 3 appears in the text of the page that GGZActivity hosts when started with the
        // returned intent.
        BrataRexManager.getInstance().launcher(activity, 3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GGZActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<GGZActivity> page = Robolectric.buildActivity(GGZActivity.class, intent).setup();
        ViewGroup content = page.get().findViewById(android.R.id.content);
        // The first child of the content view holds the text the library's page set.
        assertEquals("page 235 display 3", ((TextView) content.getChildAt(0)).getText().toString());
        // Pause, stop and destroy must pass through to the page in this order, after the create,
        // start and resume calls from setup.
        page.pause().stop().destroy();
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"), SdkPage.EVENTS);
    }

    @Test
    public void pageWithoutLibraryFinishes() {
        // Built without an intent and with no library loaded, the page finishes itself at once.
        GGZActivity page = Robolectric.buildActivity(GGZActivity.class).setup().get();
        assertTrue(page.isFinishing());
    }

    @Test
    public void actionsAndDestroyReachTheLibrary() {
        init("app");
        SdkEntry.ACTIONS.clear();
        BrataRexManager.getInstance().action(activity, 7, "x");
        BrataRexManager.getInstance().onDestroy(activity);
        // Action 7 arrives first, then 16 from onDestroy.
        assertEquals(Arrays.asList(7, 16), SdkEntry.ACTIONS);
    }

    @Test
    public void serviceForwardsToTheLibrarysService() {
        init("app");
        SdkService.EVENTS.clear();
        // Each service lifecycle call reaches the library's service in order.
        Robolectric.buildService(GGZService.class).create().startCommand(0, 1).destroy();
        assertEquals(Arrays.asList("onCreate", "onStartCommand", "onDestroy"), SdkService.EVENTS);
    }
}
