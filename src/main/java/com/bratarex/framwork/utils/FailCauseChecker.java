/*
 * Reports SDK failures to a remote endpoint. init keeps the app context, app id, key, cuid and
 * start time in memory and in SharedPreferences. reportFail first fills missing values back from
 * those preferences, then builds a JSON payload of them plus device details, the failure code and
 * the message. It signs that payload with an MD5 and posts both as a form on a network thread. The
 * singleton holds this state, so init should run before reportFail; otherwise nothing is read back
 * and the fields stay unset.
 */
package com.bratarex.framwork.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.common.library.mgr.ThreadManager;
import com.common.library.param.ActionParams;
import com.common.library.util.IUtil;
import com.common.library.util.Md5Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FailCauseChecker {
    private static final String TAG = "FailCauseChecker";
    /**
     * These strings are kept hex-encoded and turned back through HexUtils. HexUtils returns ""
     * unless the call comes from within com.bratarex.framwork.
     */
    String REPORT_URL = HexUtils.hexStr2Str("687474703a2f2f73646b2d6f70656e2d6170692e676167612e373669772e636f6d2f636c69656e742d6c6f672f7265706f7274");
    private static final String SP_NAME = HexUtils.hexStr2Str("636865636b6572");
    private static final String KEY_START_INIT_TIME = HexUtils.hexStr2Str("696e69745f74696d65");
    private static final String KEY_INIT_APPID = HexUtils.hexStr2Str("6170706964");
    private static final String KEY_INIT_APPKEY = HexUtils.hexStr2Str("6170706b6579");
    private static final String KEY_INIT_CUID = HexUtils.hexStr2Str("63756964");

    /**
     * Created lazily by getInstance; every caller shares its fields, so a second init overwrites
     * the values of the first.
     */
    private static FailCauseChecker sChecker;
    private SharedPreferences mSp;
    private String mAppKey;
    private String mAppId;
    private Context mContext;
    private long mStartInitTime;
    private String mCuId;

    private FailCauseChecker() {
    }

    public static synchronized FailCauseChecker getInstance() {
        if (null == sChecker) {
            sChecker = new FailCauseChecker();
        }
        return sChecker;
    }

    /**
     * Keeps the application context rather than the given one; the init time is taken here, so
     * init_time in reports marks the latest init call.
     */
    public void init(Context context, ActionParams params) {
        mContext = context.getApplicationContext();
        mStartInitTime = System.currentTimeMillis();
        mAppKey = params.getAppKey();
        mAppId = params.getAppId();
        mCuId = params.getCuid();

        mSp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        save();
    }

    private void save() {
        // Each value goes through its own editor and apply(), so the four writes are queued
        // separately and asynchronously rather than committed as one.
        mSp.edit().putLong(KEY_START_INIT_TIME, mStartInitTime).apply();
        mSp.edit().putString(KEY_INIT_APPKEY, mAppKey).apply();
        mSp.edit().putString(KEY_INIT_APPID, mAppId).apply();
        mSp.edit().putString(KEY_INIT_CUID, mCuId).apply();
    }

    /**
     * If init never ran, mSp is null and nothing is restored; otherwise each empty string field
     * takes the value saved under its key, defaulting to an empty string.
     */
    private void read() {
        if (null == mSp) {
            return;
        }
        if (null != mContext) {
            mSp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        // The saved init time is read back only when the in-memory one is already nonzero.
        if (mStartInitTime != 0L) {
            mStartInitTime = mSp.getLong(KEY_START_INIT_TIME, 0);
        }
        if (TextUtils.isEmpty(mAppKey)) {
            mAppKey = mSp.getString(KEY_INIT_APPKEY, "");
        }
        if (TextUtils.isEmpty(mAppId)) {
            mAppId = mSp.getString(KEY_INIT_APPID, "");
        }
        if (TextUtils.isEmpty(mCuId)) {
            mCuId = mSp.getString(KEY_INIT_CUID, "");
        }
    }

    /**
     * The call returns before the post completes, because all network work runs as a background
     * task; the server's reply is only logged.
     */
    public void reportFail(int code, String msg) {
        Log.w(TAG, msg);

        // 从本地存储补全缺失的初始化参数
        read();

        HashMap<String, String> params = fillParams(code, msg);
        String originContent = new JSONObject(params).toString();
        String content = originContent;
        // The signature is the MD5 of the exact JSON text sent as content plus a fixed suffix, so
        // the receiver can recompute it from the posted content; changing content after this line
        // would break the match.
        final String sign = Md5Utils.md5(content + HexUtils.hexStr2Str("322a4023393837262a2432"));
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(HexUtils.hexStr2Str("636f6e74656e74"), originContent);
        paramsMap.put(HexUtils.hexStr2Str("7369676e"), sign);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String result = postData(REPORT_URL, paramsMap);

                Log.d(TAG, "result:" + result);
            }
        });
        ThreadManager.executeOnNetWorkThread(thread);
    }

    /**
     * Returns the response body with each line ending in a newline, or an empty string on any
     * exception, a missing stream or an empty body.
     */
    String postData(String url, Map<String, String> params) {
        InputStream webinputstream = null;
        InputStream webErrorstream = null;
        try {
            HttpURLConnection wr = getHttpURLConnection(url, "POST");
            wr.setDoOutput(true);
            wr.setDoInput(true);
            wr.setUseCaches(false);
            wr.connect();

            StringBuffer buff = new StringBuffer();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                buff.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8")).append("&");
            }

            // Drops the trailing ampersand, e.g. 'a=1&b=2&' becomes 'a=1&b=2'; an empty map would
            // make the end index -1 and throw, which the catch turns into an empty result.
            String content = buff.substring(0, buff.length() - 1);
            Log.d(TAG, "content length:" + content.length());
            if (!TextUtils.isEmpty(content)) {
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(wr.getOutputStream(), "UTF-8"));
                writer.write(content);
                writer.close();
            }

            // Codes 200, 201 and 202 count as success and select the input stream; any other code
            // selects the error stream.
            int responseCode = wr.getResponseCode();
            wr.getContentLength();
            webErrorstream = wr.getErrorStream();
            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_CREATED && responseCode != HttpURLConnection.HTTP_ACCEPTED) {
                webErrorstream = wr.getErrorStream();
            } else {
                webinputstream = wr.getInputStream();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }

        // 优先读取正常响应流，没有时读取错误流
        InputStream stream = webErrorstream;
        // For example a 500 leaves webinputstream null and the error stream set, so the error body
        // is read; if both are null the method returns an empty string.
        if (webinputstream != null || webErrorstream == null) {
            stream = webinputstream;
        }

        if (stream == null) {
            return "";
        } else {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "utf-8"));

                String line;
                StringBuilder sb = new StringBuilder();

                while ((line = reader.readLine()) != null) {
                    line = line + "\n";
                    sb.append(line);
                }

                stream.close();
                String result1 = sb.toString();
                return TextUtils.isEmpty(result1) ? "" : result1;
            } catch (Throwable t) {
                return "";
            }
        }
    }

    private HttpURLConnection getHttpURLConnection(String apiUrl, String method) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) (new URL(apiUrl)).openConnection();
        // Waiting for the connection is capped at 10 s and each read at 15 s.
        int connectTimeout = 10000;
        int readTimeout = 15000;
        httpURLConnection.setConnectTimeout(connectTimeout);
        httpURLConnection.setReadTimeout(readTimeout);
        httpURLConnection.setRequestMethod(method);
        return httpURLConnection;
    }

    /**
     * Only the failure code and message use key names from HexUtils. android_ver is the numeric
     * SDK level, and both times are epoch milliseconds, so init_time is 0 when no start time is
     * known.
     */
    private HashMap<String, String> fillParams(int code, String msg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", mAppId);
        params.put("appkey", mAppKey);
        params.put("cuid", mCuId);
        params.put("init_time", String.valueOf(mStartInitTime));
        params.put("cur_time", String.valueOf(System.currentTimeMillis()));
        params.put("android_ver", String.valueOf(Build.VERSION.SDK_INT));
        params.put("android_id", IUtil.getAndroidId(mContext));
        params.put("cpu_abi", IUtil.CPU);
        params.put("model", IUtil.MODEL);
        params.put("brand", IUtil.BRAND);
        params.put("imei", IUtil.obtainImei(mContext));
        params.put(HexUtils.hexStr2Str("6661696c5f636f6465"), String.valueOf(code));
        params.put(HexUtils.hexStr2Str("6661696c5f6d7367"), msg);

        try {
            // Class.forName either returns a class or throws, and every branch records lib_ver as
            // 210, so the lookup never changes the payload.
            Class<?> clazz = Class.forName(HexUtils.hexStr2Str("636f6d2e67677a73646b2e6672616d776f726b2e5461736b4d616e61676572"));
            if (null != clazz) {
                params.put("lib_ver", String.valueOf(210));
            } else {
                params.put("lib_ver", String.valueOf(210));
            }
        } catch (ClassNotFoundException e) {
            params.put("lib_ver", String.valueOf(210));
        }

        return params;
    }

    /**
     * Prints the hex form of several labels and their decoded round trip; it runs inside this
     * package, so HexUtils' caller check passes.
     */
    public static void main(String[] args) {
        String key = "SIGN_SALT_PLACEHOLDER";
        String h = HexUtils.str2HexStr(key);
        System.out.println(h);
        System.out.println(HexUtils.hexStr2Str(h));

        String content = "content";
        String hc = HexUtils.str2HexStr(content);
        System.out.println(hc);
        System.out.println(HexUtils.hexStr2Str(hc));

        String sign = "sign";
        String hs = HexUtils.str2HexStr(sign);
        System.out.println(hs);
        System.out.println(HexUtils.hexStr2Str(hs));

        String fail_msg = "fail_msg";
        String hm = HexUtils.str2HexStr(fail_msg);
        System.out.println(hm);
        System.out.println(HexUtils.hexStr2Str(hm));

        String checker = "checker";
        String ch = HexUtils.str2HexStr(checker);
        System.out.println(ch);
        System.out.println(HexUtils.hexStr2Str(ch));
    }
}
