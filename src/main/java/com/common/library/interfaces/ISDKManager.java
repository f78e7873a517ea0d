/*
 * Top-level SDK entry point. init takes the app id, key, cuid, channel and a callback listener,
 * and returns the manager for chaining. launcher has an overload with a default page type, and
 * action takes a varargs payload.
 */
package com.common.library.interfaces;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.common.library.param.SdkParam;

public interface ISDKManager extends SdkParam {

    ISDKManager init(FragmentActivity context, String appid, String appkey, String cuid, String channel, ISdkAction.OnCallbackListener listener);

    void launcher(Context context);

    void launcher(Context context, int defPageType);

    void action(Context context, int actionType, Object ... orign);

    int getSdkVersion(Context context);

    public boolean isInit();
}
