package com.bratarex.framwork;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bratarex.common.library.BuildConfig;
import com.common.library.bean.req.ConfigReq;
import com.common.library.config.IUpdateStrategy;
import com.common.library.http.HttpUtils;
import com.common.library.http.func.IHtmlHttpRequestImpl;
import com.common.library.http.func.IHttpCallback;
import com.common.library.interfaces.ISDKLibraryMgr;
import com.common.library.interfaces.ISdkAction;
import com.common.library.util.LogUtils;
import com.common.library.util.SpPreferences;

import java.io.File;
import java.lang.reflect.Type;

import dalvik.system.DexClassLoader;

import org.json.JSONObject;

/**
 * Manages the SDK library: a file downloaded from the SDK server into the app's storage, loaded
 * with a DexClassLoader, whose entry class (an ISdkAction) takes the calls handed on from here.
 * The server's config reply ({@link ConfigReq}) gives the library's version and download url.
 */
public class LibraryManager implements ISDKLibraryMgr {
    private static final String TAG = "LibraryManager";
    /** The library's entry class. */
    public static final String ENTRY_CLASS = "com.bratarex.sdk.SdkEntry";
    public static final String SDK_DIR = "ggz_sdk";
    public static final String SDK_FILE = "ggz_sdk.apk";
    /** The version of the newest library file downloaded. */
    private static final String KEY_SDK_VERSION = "ggz_sdk_version";
    private static final String KEY_CHANNEL = "extra_ad_channel";
    public static final int LIBRARY_UNAVAILABLE = -10011;
    public static final int LIBRARY_LOAD_FAIL = -10012;

    private final IUpdateStrategy mUpdateStrategy = new UpdateStrategy(IUpdateStrategy.STRATEGY_DEF_VALUE);
    private ISdkAction mSdk;
    private Bundle mArgs = new Bundle();

    private static class HOLDER {
        static final LibraryManager sInstance = new LibraryManager();
    }

    public static LibraryManager getInstance() {
        return HOLDER.sInstance;
    }

    /**
     * Loads and initialises the local library, first fetching it when there is none; then fetches
     * a newer one, if the server has it, under the update strategy.
     */
    @Override
    public ISdkAction init(final Context context, final OnCallbackListener onCallbackListener) {
        SpPreferences.getInstance().init(context.getApplicationContext());
        IHtmlHttpRequestImpl request = IHtmlHttpRequestImpl.getInstance().init(context.getApplicationContext());
        if (TextUtils.isEmpty(request.baseUrl)) {
            request.baseUrl(BuildConfig.RELEASE_API_URL);
        }
        final boolean exists = checkLocalExists(context);
        if (exists) {
            initLocalSdk(context, onCallbackListener);
        }
        loadUpgradeInfo(context, mArgs, new OnCallbackListener() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject info = (JSONObject) obj;
                final int version = info.optInt("version");
                // Nothing newer, and no downloaded library waits to be put in place.
                if (exists && version <= SpPreferences.getInt(KEY_SDK_VERSION, 0)
                        && mUpdateStrategy.getCurrentMode() != IUpdateStrategy.MODE_OK_VALUE) {
                    return;
                }
                downloadNewSdk(context, info.optString("url"), new OnCallbackListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        SpPreferences.putInt(KEY_SDK_VERSION, version);
                        if (!exists) {
                            initLocalSdk(context, onCallbackListener);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (!exists) {
                            onCallbackListener.onFail(errorCode, errorMsg);
                        }
                    }
                }, mUpdateStrategy);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (!exists) {
                    onCallbackListener.onFail(errorCode, errorMsg);
                }
            }
        });
        return this;
    }

    private void initLocalSdk(Context context, OnCallbackListener onCallbackListener) {
        ISdkAction sdk = getLocalSdk(context);
        if (sdk == null) {
            onCallbackListener.onFail(LIBRARY_LOAD_FAIL, "sdk库加载失败");
        } else {
            sdk.init(context, onCallbackListener);
        }
    }

    /**
     * Hands the data of the config reply, a JSONObject with the library's version and url.
     */
    @Override
    public ISDKLibraryMgr loadUpgradeInfo(Context context, Bundle bundle, final OnCallbackListener listener) {
        ConfigReq req = new ConfigReq();
        req.channel = bundle.getString(KEY_CHANNEL, "");
        req.asIsOrigin(false);
        IHtmlHttpRequestImpl.exec(req, new IHttpCallback<String>() {
            @Override
            public void onResponse(String model, String data) {
                try {
                    listener.onSuccess(new JSONObject(data));
                } catch (Exception e) {
                    listener.onFail(LIBRARY_UNAVAILABLE, "sdk配置解析失败:" + e.getMessage());
                }
            }

            @Override
            public void onError(String reqTag, int errorCode, String errorMsg) {
                listener.onFail(errorCode, errorMsg);
            }

            @Override
            public Type optType() {
                return String.class;
            }
        });
        return this;
    }

    @Override
    public int getLocalSdkVersionCode(Context context) {
        return mSdk == null ? 0 : mSdk.getVersionCode(context);
    }

    @Override
    public boolean checkLocalExists(Context context) {
        File file = getLocalFile(context);
        return file.isFile() && file.length() > 0;
    }

    private File getLocalFile(Context context) {
        return new File(context.getDir(SDK_DIR, Context.MODE_PRIVATE), SDK_FILE);
    }

    @Override
    public ISDKLibraryMgr downloadNewSdk(Context context, String url, final OnCallbackListener listener, IUpdateStrategy updateStrategy) {
        File file = getLocalFile(context);
        HttpUtils.download(url, file.getParent(), file.getName(), new HttpUtils.OnHttpCallback() {
            @Override
            public void onCallback(boolean status, String msg) {
                if (status) {
                    listener.onSuccess(msg);
                } else {
                    listener.onFail(LIBRARY_UNAVAILABLE, "sdk库下载失败:" + msg);
                }
            }
        }, updateStrategy);
        return this;
    }

    /**
     * Loads the entry class from the local file once; null when there is no file or it fails.
     */
    @Override
    public synchronized ISdkAction getLocalSdk(Context context) {
        if (mSdk == null && checkLocalExists(context)) {
            try {
                File file = getLocalFile(context);
                // Android 14 loads no writable dex file.
                file.setReadOnly();
                DexClassLoader loader = new DexClassLoader(file.getAbsolutePath(),
                        context.getDir("ggz_dex", Context.MODE_PRIVATE).getAbsolutePath(), null,
                        context.getClassLoader());
                mSdk = (ISdkAction) loader.loadClass(ENTRY_CLASS).newInstance();
            } catch (Exception e) {
                LogUtils.es(TAG, "load sdk failed: " + e);
            }
        }
        return mSdk;
    }

    @Override
    public ISDKLibraryMgr setArgs(Bundle bundle) {
        mArgs = bundle;
        return this;
    }

    @Override
    public ISdkAction launcher(Context context, Bundle bundle) {
        if (getLocalSdk(context) != null) {
            mSdk.launcher(context, bundle);
        }
        return this;
    }

    @Override
    public ISdkAction launcher(Context context, String type, Bundle bundle) {
        if (getLocalSdk(context) != null) {
            mSdk.launcher(context, type, bundle);
        }
        return this;
    }

    @Override
    public ISdkAction action(Context context, int actionType, Object... orign) {
        if (getLocalSdk(context) != null) {
            mSdk.action(context, actionType, orign);
        }
        return this;
    }

    @Override
    public int getVersionCode(Context context) {
        return getLocalSdkVersionCode(context);
    }

    @Override
    public Boolean isInit() {
        return mSdk != null && Boolean.TRUE.equals(mSdk.isInit());
    }
}
