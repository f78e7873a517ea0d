/*
 * Exercises the HTTP layer against a local SdkServer, which is started before each test and
 * stopped after it. setUp points the request singleton at that server's baseUrl. Requests complete
 * asynchronously, so exec waits with HostSupport.until until a Reply callback records a result.
 * The server echoes the path, method and fields it received, which lets tests check what was sent.
 * Other tests cover error codes, uploads with progress, plain requests, and the signing and
 * tagging helpers.
 */
package com.common.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.bratarex.server.SdkServer;
import com.common.library.bean.req.ConfigReq;
import com.common.library.bean.req.CpaDetailReq;
import com.common.library.bean.req.HelperReq;
import com.common.library.bean.req.ReceiveTaskReq;
import com.common.library.http.core.CallBackUtil;
import com.common.library.http.core.UrlHttpUtil;
import com.common.library.http.func.ApiResult;
import com.common.library.http.func.IHtmlHttpRequestImpl;
import com.common.library.http.func.IHttpCallback;
import com.common.library.http.func.UploadPicListener;
import com.common.library.util.Tools;
import com.evdazo.shop.HostSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    private SdkServer server;
    private Application app;

    /** What a callback got: the data, or "error code msg". */
    private static class Reply<T> implements IHttpCallback<T> {
        /**
         * optType returns this so the request layer knows what to build from the reply.
         * String.class yields text and Echo.class yields a typed object.
         */
        private final Type type;
        /**
         * Marked volatile because a callback may set it on another thread while exec polls it.
         * Null means no answer yet, so each callback stores a non-null value.
         */
        volatile Object got;

        Reply(Type type) {
            this.type = type;
        }

        @Override
        public void onResponse(String model, T data) {
            got = data;
        }

        @Override
        public void onError(String reqTag, int errorCode, String errorMsg) {
            // Errors are folded into one string such as "error 500 busy", so tests can compare
            // them with a single equals.
            got = "error " + errorCode + " " + errorMsg;
        }

        @Override
        public Type optType() {
            return type;
        }
    }

    /** The fields of a typed reply. */
    public static class Echo {
        /**
         * Expected to receive the path and method that the server echoes back for the request.
         */
        String path;
        String method;
    }

    @Before
    public void setUp() throws Exception {
        server = new SdkServer();
        app = RuntimeEnvironment.getApplication();
        // init must come before any request. A new instance that skips it throws, as
        // errorsReachOnError shows.
        IHtmlHttpRequestImpl.getInstance().init(app).baseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fires the request, then holds the test thread until a callback answers. It returns whatever
     * the callback stored: the data object or the error string.
     */
    private static Object exec(com.common.library.bean.base.BaseReq req, Reply<?> reply, int method) {
        IHtmlHttpRequestImpl.exec(req, reply, method);
        HostSupport.until(() -> reply.got != null);
        return reply.got;
    }

    private static JSONObject data(Object got) throws Exception {
        return new JSONObject((String) got);
    }

    @Test
    public void jsonRequestGoesEncryptedWithItsParamsMerged() throws Exception {
        // asIsOrigin(false) with a String type gives the callback the echoed data object rather
        // than the whole reply with its code and msg.
        ReceiveTaskReq req = new ReceiveTaskReq("t-1", "2").asIsOrigin(false);
        // Extra JSON in params is merged into the sent fields. The echo reports extra as the
        // string "5", so the number arrives as text.
        req.params = "{\"extra\":5}";
        JSONObject data = data(exec(req, new Reply<String>(String.class), IHtmlHttpRequestImpl.POST));
        assertEquals("/v1/task/receive", data.getString("path"));
        assertEquals("t-1", data.getJSONObject("fields").getString("task_id"));
        assertEquals("5", data.getJSONObject("fields").get("extra"));
    }

    @Test
    public void formRequestSendsItsFieldsAsDataByPostAndGet() throws Exception {
        // The same request type is sent both ways. The echoed method must match, and the fields
        // must arrive under either method.
        for (int method : new int[]{IHtmlHttpRequestImpl.POST, IHtmlHttpRequestImpl.GET}) {
            CpaDetailReq req = new CpaDetailReq("t-" + method);
            req.asIsOrigin(false);
            JSONObject data = data(exec(req, new Reply<String>(String.class), method));
            assertEquals(method == IHtmlHttpRequestImpl.POST ? "POST" : "GET", data.getString("method"));
            assertEquals("t-" + method, data.getJSONObject("fields").getString("task_id"));
        }
    }

    @Test
    public void replyIsParsedIntoTheTypeOrHandedWhole() throws Exception {
        Echo echo = (Echo) exec(new ConfigReq().asIsOrigin(false), new Reply<Echo>(Echo.class), IHtmlHttpRequestImpl.POST);
        assertEquals("/v1/media/config", echo.path);
        assertEquals("POST", echo.method);
        // Without asIsOrigin(false), the String callback gets the whole reply, including envelope
        // code 200 and msg "ok".
        JSONObject whole = data(exec(new ConfigReq(), new Reply<String>(String.class), IHtmlHttpRequestImpl.POST));
        assertEquals(200, whole.getInt("code"));
        assertEquals("ok", whole.getString("msg"));
    }

    @Test
    public void errorsReachOnError() throws Exception {
        ConfigReq req = new ConfigReq();
        req.asIsOrigin(false);
        // reply_code and reply_msg ask the server for a failing envelope, and the callback then
        // receives that code and message.
        req.params = "{\"reply_code\":500,\"reply_msg\":\"busy\"}";
        assertEquals("error 500 busy", exec(req, new Reply<String>(String.class), IHtmlHttpRequestImpl.POST));
        // A body that is not JSON is reported with code -1 and some message after it.
        req.params = "{\"reply_text\":\"not json\"}";
        assertTrue(((String) exec(req, new Reply<String>(String.class), IHtmlHttpRequestImpl.POST)).startsWith("error -1 "));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the request fails with code -2 and a fixed message.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("error -2 网络不可用,请稍后再试", exec(new ConfigReq(), new Reply<String>(String.class), IHtmlHttpRequestImpl.POST));
        try {
            // A new instance rather than the initialised singleton, so the init check throws a
            // RuntimeException with this exact text.
            new IHtmlHttpRequestImpl<String>().requestPost(new ConfigReq(), new Reply<String>(String.class));
            throw new AssertionError("no init, no request");
        } catch (RuntimeException expected) {
            assertEquals("you must to be call init func...first", expected.getMessage());
        }
    }

    @Test
    public void uploadReportsProgressAndItsReplyGivesTheLink() throws Exception {
        File file = new File(app.getCacheDir(), "pic.png");
        // Writes 5000 zero bytes, so the stored file's length can be compared afterwards.
        Files.write(file.toPath(), new byte[5000]);
        final List<Float> progress = new ArrayList<>();
        final String[] body = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put("task_id", "t-9");
        UrlHttpUtil.uploadFile(server.baseUrl() + SdkServer.UPLOAD_PATH, file, "file", "image/png", params, null,
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onProgress(float value, long total) {
                        progress.add(value);
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        body[0] = "";
                    }

                    @Override
                    public void onResponse(String response) {
                        body[0] = response;
                    }
                });
        // Waits for either outcome. onFailure stores an empty string so that the wait also ends on
        // failure.
        HostSupport.until(() -> body[0] != null);
        // The last progress report must be exactly 100.
        assertEquals(100f, progress.get(progress.size() - 1), 0f);
        final String[] result = new String[1];
        UploadPicListener listener = new UploadPicListener() {
            @Override
            public void onProgressUpdate(int percent, long total) {
            }

            @Override
            public void onUploadSuccess(String url) {
                result[0] = url;
            }

            @Override
            public void onUploadFail(String msg) {
                result[0] = "fail " + msg;
            }
        };
        // The upload reply is fed to the listener directly. onUploadSuccess must receive the url,
        // the stored path plus /pic.png, and the raw body, joined by #.
        listener.onDownloadSuccess(body[0]);
        JSONObject data = new JSONObject(body[0]).getJSONObject("data");
        assertEquals(data.getString("url") + "#" + data.getString("path") + "/pic.png#" + body[0], result[0]);
        assertEquals(5000, new File(data.getString("path"), "pic.png").length());
        assertEquals("t-9", data.getJSONObject("fields").getString("task_id"));
        // A reply whose data has no url goes to onUploadFail, carrying the reply's msg.
        listener.onDownloadSuccess("{\"code\":200,\"msg\":\"no url\",\"data\":{}}");
        assertEquals("fail no url", result[0]);
    }

    @Test
    public void plainRequestsAnswerTheBodyOnlyOn200() throws Exception {
        final String[] post = new String[1];
        // The callback gets a success flag and the body. The body begins after "true|", which is
        // five characters, hence substring(5) below.
        HttpUtils.requestPost(server.baseUrl() + "/plain", new JSONObject().put("a", 1), (status, msg) -> post[0] = status + "|" + msg);
        final String[] get = new String[1];
        // A 404 reports false with an empty body.
        HttpUtils.requestGet(server.baseUrl() + "/status/404", null, (status, msg) -> get[0] = status + "|" + msg);
        HostSupport.until(() -> post[0] != null && get[0] != null);
        assertTrue(post[0].startsWith("true|"));
        assertEquals(1, new JSONObject(post[0].substring(5)).getJSONObject("data").getJSONObject("fields").getInt("a"));
        assertEquals("false|", get[0]);
    }

    @Test
    public void requestRules() {
        Map<String, String> map = new HashMap<>();
        map.put("b", "2");
        map.put("a", "1");
        map.put("B", "3");
        map.put("sign", "x");
        map.put("appkey", "k");
        // sign and appkey are left out and the remaining keys are sorted by plain string order,
        // where B comes before a. A map holding only sign therefore gives an empty string.
        assertEquals("B=3&a=1&b=2", Tools.buildSignStr(map));
        map.clear();
        map.put("sign", "x");
        assertEquals("", Tools.buildSignStr(map));

        CpaDetailReq req = new CpaDetailReq("t");
        // The request's fields are packed as JSON under the single key data.
        Map<String, String> params = IHtmlHttpRequestImpl.createReqParams(req);
        assertEquals(1, params.size());
        assertTrue(params.get("data").contains("\"task_id\":\"t\""));
        // optRequestTag gives a request's label, or an empty string for anything that is not a
        // request. optTags joins that label to the full url with a colon.
        assertEquals("高额", IHtmlHttpRequestImpl.optRequestTag(req));
        assertEquals("", IHtmlHttpRequestImpl.optRequestTag("not a request"));
        assertEquals("高额:" + server.baseUrl() + "/v1/task/info", IHtmlHttpRequestImpl.getInstance().optTags(req));
        assertEquals("帮助:" + server.baseUrl() + "/common/help", IHtmlHttpRequestImpl.getInstance().optTags(new HelperReq()));

        // Only code 200 counts as success, and an unset msg reads as an empty string.
        ApiResult<String> result = new ApiResult<>();
        result.code = 201;
        assertFalse(result.isSuccess());
        result.code = 200;
        assertTrue(result.isSuccess());
        assertEquals("", result.getMsg());
    }
}
