/*
 * Defines SDK operations that return the ISdkAction for chaining. Its nested OnCallbackListener
 * reports either a success object or an error code with a message.
 */
package com.common.library.interfaces;

import android.content.Context;
import android.os.Bundle;

import com.common.library.param.SdkParam;

/**
 *     desc   : SDK operation interface
 */
public interface ISdkAction extends SdkParam {

    interface OnCallbackListener {
        void onSuccess(Object obj);

        void onFail(int errorCode, String errorMsg);
    }

    ISdkAction init(Context context, OnCallbackListener onCallbackListener);

    ISdkAction launcher(Context context, Bundle bundle);

    ISdkAction launcher(Context context, String type, Bundle bundle);

    ISdkAction action(Context context, int actionType, Object... orign);

    int getVersionCode(Context context);

    /**
     * Returns a boxed Boolean, which can be null, unlike the primitive boolean from
     * ISDKManager.isInit.
     */
    Boolean isInit();
}
