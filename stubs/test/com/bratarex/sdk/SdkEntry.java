/*
 * Stand-in for the SDK library, the maker's remote module that the shell downloads and loads
 * (it cannot be had here). Its entry class hands HostHelper a host that gives the SDK's page
 * (SdkPage) and service (SdkService), opens GGZActivity on launcher, and keeps the actions it
 * is sent.
 */
package com.bratarex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.library.hosthelper.HostHelper;
import com.common.library.interfaces.IGGZActivity;
import com.common.library.interfaces.IGGZService;
import com.common.library.interfaces.IHostHelper;
import com.common.library.interfaces.ISdkAction;
import com.common.library.param.Params;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkEntry implements ISdkAction {
    public static final int VERSION = 1;
    /** The action codes received, in order. */
    public static final List<Integer> ACTIONS = new CopyOnWriteArrayList<>();
    private Context mContext;
    private boolean mInit;

    @Override
    public ISdkAction init(Context context, OnCallbackListener onCallbackListener) {
        mContext = context.getApplicationContext();
        HostHelper.getInstance().init(new IHostHelper() {
            @Override
            public String getOaid() {
                return "";
            }

            @Override
            public int getSdkVersion() {
                return VERSION;
            }

            @Override
            public Context getContext() {
                return mContext;
            }

            @Override
            public IGGZActivity getActivityImpl(Bundle bundle) {
                return new SdkPage();
            }

            @Override
            public IGGZService getServiceImpl(Bundle bundle) {
                return new SdkService();
            }

            @Override
            public String getDeviceStatusParams() {
                return "";
            }
        });
        mInit = true;
        onCallbackListener.onSuccess("sdk " + VERSION + " ready");
        return this;
    }

    @Override
    public ISdkAction launcher(Context context, Bundle bundle) {
        Intent intent = new Intent().setClassName(context, Params.ACTIVITY_PATH).putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return this;
    }

    @Override
    public ISdkAction launcher(Context context, String type, Bundle bundle) {
        bundle.putString("type", type);
        return launcher(context, bundle);
    }

    @Override
    public ISdkAction action(Context context, int actionType, Object... orign) {
        ACTIONS.add(actionType);
        return this;
    }

    @Override
    public int getVersionCode(Context context) {
        return VERSION;
    }

    @Override
    public Boolean isInit() {
        return mInit;
    }
}
