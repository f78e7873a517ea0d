package com.evdazo.shop.rnModule;

import androidx.fragment.app.FragmentActivity;

import com.bratarex.framwork.BrataRexManager;
import com.common.library.interfaces.ISdkAction;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

/**
 * The JS bridge to the task SDK, exposed to JS as "JXBridgeModule".
 */
public class JXBridgeModule extends ReactContextBaseJavaModule {

    public JXBridgeModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return "JXBridgeModule";
    }

    /**
     * Initialises the SDK with the current activity; ok gets the SDK's result as text, fail its
     * code and message.
     */
    @ReactMethod
    public void init(String appId, String appKey, String cuid, String channel, final Callback ok, final Callback fail) {
        BrataRexManager.getInstance().init((FragmentActivity) getCurrentActivity(), appId, appKey, cuid, channel,
                new ISdkAction.OnCallbackListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        ok.invoke(String.valueOf(obj));
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        fail.invoke(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Opens the SDK's page with that display type.
     */
    @ReactMethod
    public void launcher(int showType) {
        BrataRexManager.getInstance().launcher(getCurrentActivity(), showType);
    }
}
