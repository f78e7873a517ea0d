/*
 * Sends GET and POST requests described by a BaseReq through UrlHttpUtil, parses the JSON reply
 * into an ApiResult and hands the outcome to an IHttpCallback. The static exec helpers all go
 * through the one instance from getInstance. init(Context) must run before any request, because
 * check() throws without a context; init also loads the RSA public key from assets. Each request
 * takes either a raw path or a form path. The raw path is a bare URL GET, or a JSON-body POST that
 * can be RSA-encrypted. The form path sends a device header and a single "data" parameter. Reply
 * parsing runs through ThreadManager.executeOnNetWorkThread, and every callback call is posted
 * through runCallback.
 */
package com.common.library.http.func;

import android.content.Context;
import android.text.TextUtils;

import com.common.library.bean.base.BaseReq;
import com.common.library.http.core.CallBackUtil;
import com.common.library.http.core.UrlHttpUtil;
import com.common.library.http.tag.ReqTags;
import com.common.library.mgr.ThreadManager;
import com.common.library.param.Params;
import com.common.library.security.security.RSACipherStrategy;
import com.common.library.util.LogUtil;
import com.common.library.util.Ref;
import com.common.library.util.Tools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows      : 网络请求处理
 */

public class IHtmlHttpRequestImpl<T> implements IHtmlHttpRequest<T>,Params{
    public static final String TAG = "请求";
    public static final int GET = 1;
    public static final int POST = 2;
    public          Context mContext;
    /**
     * Prepended to cmd.postfix() only when cmd.isPostfix() is true, so "host/" plus "login" gives
     * "host/login". optTags always prepends it.
     */
    public          String  baseUrl = "";
    public static   String  DATA              = "data";
    public static   String  KEY_DEVICE        = "device";
    public static   String  KEY_AUTHORIZATION = "Authorization";
    /**
     * Loaded by init(); requestPost calls init again when isFree() reports true before it
     * encrypts.
     */
    private RSACipherStrategy mRsaCipherStrategy = new RSACipherStrategy();
    /**
     * Holder idiom: the JVM creates INSTANCE when getInstance first touches this class. It is a
     * raw type shared by every T.
     */
    private static class IHtmlHttpRequestImplHolder{
        private static final IHtmlHttpRequestImpl INSTANCE = new IHtmlHttpRequestImpl();
    }

    /**
     * requires to  be invoked
     */
    public IHtmlHttpRequestImpl init(Context context) {
        // Stored first so that check() passes on later requests and the asset lookup below can use
        // it.
        this.mContext = context;
        try {
            // An IOException is only printed, so init still returns this. Before encrypting,
            // requestPost asks isFree() to decide whether to run init again.
            mRsaCipherStrategy.initPublicKey(mContext.getResources().getAssets().open("rsa_public_key.pem"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Returns this so it can be chained after init(context).
     */
    public IHtmlHttpRequestImpl baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public static IHtmlHttpRequestImpl getInstance() {
        return IHtmlHttpRequestImplHolder.INSTANCE;
    }

    /**
     * Logs the request path, then runs the singleton's GET path.
     */
    public static void execGet(BaseReq request,IHttpCallback callback){
        LogUtil.e("请求地址",request.postfix());
        getInstance().requestGet(request, callback);
    }

    public static void execPost(BaseReq request,IHttpCallback callback){
        getInstance().requestPost(request, callback);
    }

    /**
     * Without an explicit type, requests go out as POST.
     */
    public static <T> void exec(BaseReq request,IHttpCallback<T> callback){
        LogUtil.e("类型",":"+callback.optType());
        LogUtil.e("网络请求","发起请求>>>>>");
        exec(request, callback, POST);
    }

    public static <T> void exec(BaseReq request,IHttpCallback<T> callback,int type){
        // Only POST selects the post path; GET and any other value fall through to execGet.
        switch (type) {
            case POST:
                execPost(request, callback);
                break;
            default:
                execGet(request, callback);
                break;
        }
    }

    /**
     * 获取当前请求的标签
     */
    public static String optRequestTag(Object clazz){
        // Stays empty when the argument is null, is not a BaseReq, or its class has no @ReqTags
        // annotation; an exception during the lookup is printed and also leaves it empty.
        String tag = "";
        if(null != clazz && clazz instanceof BaseReq){
            try {
                ReqTags reqTags = clazz.getClass().getAnnotation(ReqTags.class);
                if(null != reqTags){
                    tag = reqTags.value();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tag;
    }
    /**
     * 创建基本参数
     */
    public String createCommonParams(){
        // This JSON is the device header on form requests and the "data" parameter built on the
        // raw POST path.
        return BaseHead.createJson(mContext);
    }

    @Override
    public void requestGet(final BaseReq cmd, final IHttpCallback<T> iHtmlHttpCallback) {
        // Throws before the network check, so a missing init or null cmd surfaces as an exception,
        // not as a callback error.
        check(cmd);
        // When offline, the callback gets NET_ERROR through onErrors and no request is sent.
        if(!NetworkUtil.isNetworkActive(mContext)){
            onErrors(NET_ERROR,"网络不可用,请稍后再试",iHtmlHttpCallback,cmd);
            return;
        }
        // Any value other than FORM uses the raw GET, which sends only the URL, with no headers or
        // parameters.
        if(cmd.isForm() != FORM){//原始数据
            UrlHttpUtil.get(cmd.isPostfix() ? baseUrl+cmd.postfix() :  cmd.postfix() , new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    onErrors(code, errorMessage,iHtmlHttpCallback,cmd);
                }

                @Override
                public void onResponse(String resp) {
                    onParseFuncs(iHtmlHttpCallback, cmd, resp);
                }
            });
        }else {
            // The form GET sends device and Authorization headers plus the parameters from
            // createReqParams.
            Map<String, String> headers = new HashMap<>();
            headers.put(KEY_DEVICE,createCommonParams());
            headers.put(KEY_AUTHORIZATION, "");
            Map<String, String> params = createReqParams(cmd);
            UrlHttpUtil.get(cmd.isPostfix() ? baseUrl+cmd.postfix() :  cmd.postfix(), params, headers, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    onErrors(code, errorMessage,iHtmlHttpCallback,cmd);
                }

                @Override
                public void onResponse(String resp) {
                    onParseFuncs(iHtmlHttpCallback, cmd, resp);
                }
            });
        }

    }

    /**
     * Copies cmd's fields into a map with Ref.objectToMap and serialises the whole map as one JSON
     * string under the "data" key. For example, fields page="1" give {"data": "{\"page\":\"1\"}"}.
     */
    public static Map<String, String> createReqParams(BaseReq cmd) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> objectMap = Ref.objectToMap(cmd);
        try {
            String signStr = Tools.buildSignStr(objectMap);
            signStr+="&appkey="+cmd.appkey;
            LogUtil.e("验签","再次处理后:"+signStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject(objectMap);
        params.put(DATA, jsonObject.toString());
        LogUtil.e("参数", ">>>" + jsonObject.toString());
        LogUtil.e(optRequestTag(cmd), params);
        return params;
    }

    private void onParseFuncs(final IHttpCallback<T> iHtmlHttpCallback, final BaseReq cmd, final String resp) {
        // With a null callback the reply is only logged and never parsed.
        if(null != iHtmlHttpCallback){
            ThreadManager.executeOnNetWorkThread(new Runnable() {
                @Override
                public void run() {
                    ApiResult api = new ApiResult();
                    try {
                        JSONObject jsonObject = new JSONObject(resp);
                        // The field names come from ApiResult.CALLBACK when it is set, otherwise
                        // from the IRestful defaults. Missing fields read as 0 or "" through
                        // optInt and optString.
                        IRestful restful = ApiResult.CALLBACK;
                        int code    = jsonObject.optInt(restful == null ? IRestful.CODE_NAME : restful.optCode());
                        String msg  = jsonObject.optString(restful == null ? IRestful.MSG_NAME : restful.optMsg());
                        String data = jsonObject.optString(restful == null ? IRestful.DATA_NAME : restful.optData());
                        api.code = code;
                        api.msg = msg;
                        Type type = iHtmlHttpCallback.optType();
                        LogUtil.e("类型","获取类型:"+type);
                        // For a String type, cmd.origin returns the whole reply body and otherwise
                        // the text of the data field. Any other type is deserialised by GsonUtil
                        // from the data field.
                        if(String.class == type){
                            if(cmd.origin){//如果是原始数据,直接返回
                                api.data = resp;
                            }else {//否则返回字段
                                api.data = data;
                            }
                        }else {
                            api.data = GsonUtil.gsonToBean(data, type);
                        }
                        tryOnResponse(api, iHtmlHttpCallback, cmd);
                    }catch (Exception e){
                        e.printStackTrace();
                        onErrors(-1,e.getMessage(),iHtmlHttpCallback,cmd);
                    }
                }
            });
        }else{
            LogUtil.e(TAG,"#给个回调啊#");
        }
    }

    private void tryOnResponse(final ApiResult<T> api, final IHttpCallback<T> iHtmlHttpCallback, final BaseReq cmd) {
        runCallback(new Runnable() {
            @Override
            public void run() {
                if(null != cmd){
                    // cmd.origin skips the code check, so a raw request gets its data even when
                    // the server code means failure. Otherwise a non-success code goes to onError
                    // with the server's code and message.
                    if(api.isSuccess() || cmd.origin){
                        iHtmlHttpCallback.onResponse(optTags(cmd),api.data);
                    }else {
                        LogUtil.e(optRequestTag(cmd), "code:" + api.code + "|msg:" + api.msg);
                        iHtmlHttpCallback.onError(optTags(cmd),api.code, api.msg);
                    }
                }else {
                    LogUtil.e("不可达",api.code+api.msg);
                    iHtmlHttpCallback.onError("不可达",api.code, api.msg);
                }
            }
        });

    }

    /**
     * Builds tag, ":", baseUrl and postfix; for example tag "login", baseUrl "host/" and postfix
     * "user" give "login:host/user", even when isPostfix() is false.
     */
    public String optTags(BaseReq cmd) {
        return optRequestTag(cmd)+":"+baseUrl+cmd.postfix();
    }

    /**
     * Posted through runCallback like the success path, so errors and results reach the callback
     * the same way; a null callback only gets a log line.
     */
    public void onErrors(final int code, final String errorMessage, final IHttpCallback<T> iHtmlHttpCallback, final BaseReq cmd) {
        runCallback(new Runnable() {
            @Override
            public void run() {
                LogUtil.e(optRequestTag(cmd), "code:" + code + "|error|" + errorMessage);
                if(null != iHtmlHttpCallback){
                    iHtmlHttpCallback.onError(optTags(cmd), code,errorMessage);
                }
            }
        });
    }

    public void check(final BaseReq cmd){
        if(null == mContext){
            throw new RuntimeException("you must to be call init func...first");
        }
        if(null == cmd){
            throw new RuntimeException("request params is null~");
        }
    }

    /**
     * Every callback invocation in this class goes through ThreadManager.post.
     */
    public static void runCallback(Runnable runnable) {
        ThreadManager.post(runnable);
    }


    @Override
    public void requestPost(final BaseReq cmd, final IHttpCallback<T> iHtmlHttpCallback) {
        LogUtil.e("网络请求","post---发起请求>>>>>");
        // As in requestGet, a missing init or null cmd throws here rather than reaching the
        // callback.
        check(cmd);
        if(!NetworkUtil.isNetworkActive(mContext)){
            onErrors(NET_ERROR,"网络不可用,请稍后再试",iHtmlHttpCallback,cmd);
            return;
        }
        Map<String, String> params = new HashMap<>();
        if(cmd.isForm() != FORM){
            params.clear();
            params.put(DATA, createCommonParams());
            JSONObject jsonObjectMe = null;
            try {
                // If cmd.toString() or cmd.params is not valid JSON, the request is not sent and
                // the callback gets the error.
                jsonObjectMe = new JSONObject(cmd.toString());
                // Keys from cmd.params are merged into the body and overwrite same-named keys from
                // cmd.toString(). getString turns values into strings, so {"a":1} merged with
                // {"b":2} gives {"a":1,"b":"2"}.
                if(!TextUtils.isEmpty(cmd.params)){
                    JSONObject paramsJSON = new JSONObject(cmd.params);
                    Iterator<String> iterator = paramsJSON.keys();
                    while(iterator.hasNext()){
                        final String key = iterator.next();
                        String value = paramsJSON.getString(key);
                        jsonObjectMe.put(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onErrors(-1,e.getMessage(),iHtmlHttpCallback,cmd);
                return;
            }
            // The body goes out as plain JSON unless cmd.isEncrypt is set, in which case it is
            // replaced by the RSA-encrypted text.
            String resultData = jsonObjectMe.toString();
            if(cmd.isEncrypt){//加密数据
                if(null == mRsaCipherStrategy || mRsaCipherStrategy.isFree()){
                    init(mContext);
                }
                resultData = mRsaCipherStrategy.encrypt(resultData);
            }
            // Logs the body before encryption, whichever branch was taken.
            LogUtil.e("加密前>>>>>", jsonObjectMe.toString());
            UrlHttpUtil.postJson(cmd.isPostfix() ? baseUrl+cmd.postfix() : cmd.postfix(), resultData, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    onErrors(code, errorMessage,iHtmlHttpCallback,cmd);
                }

                @Override
                public void onResponse(String resp) {
                    onParseFuncs(iHtmlHttpCallback, cmd, resp);
                }
            });
        }else{
            // In the form POST, this map holds the device and Authorization entries. It sits in
            // the same argument position as the headers map of the form GET, while reqParams
            // carries the "data" field.
            params.put(KEY_DEVICE,createCommonParams());
            params.put(KEY_AUTHORIZATION,"");
            Map<String, String> reqParams = createReqParams(cmd);
            UrlHttpUtil.post(cmd.isPostfix() ? baseUrl+cmd.postfix() : cmd.postfix(), reqParams, params, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    onErrors(code, errorMessage,iHtmlHttpCallback,cmd);
                }

                @Override
                public void onResponse(String resp) {
                    onParseFuncs(iHtmlHttpCallback, cmd, resp);
                }
            });
        }

    }
}
