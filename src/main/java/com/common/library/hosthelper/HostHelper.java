/*
 * Process-wide singleton that forwards host calls to an IHostHelper supplied through init. Until
 * init runs, each forwarding method returns null, or 0 for getSdkVersion. getOaid does not use the
 * delegate and asks OAIDManager directly.
 */
package com.common.library.hosthelper;

import android.content.Context;
import android.os.Bundle;

import com.common.library.interfaces.IGGZActivity;
import com.common.library.interfaces.IGGZService;
import com.common.library.interfaces.IHostHelper;
import com.common.library.util.oaid.OAIDManager;

public class HostHelper implements IHostHelper {
    /**
     * Stays null until init is called. A later init replaces it.
     */
    private IHostHelper mHostHelper;

    /**
     * 单例内部类
     */
    private static class HOLDER {
        static final HostHelper instance = new HostHelper();
    }

    private HostHelper() {

    }

    /**
     * 获取单例
     */
    public static HostHelper getInstance() {
        return HOLDER.instance;
    }

    public void init(IHostHelper iHostHelper) {
        mHostHelper = iHostHelper;
    }


    @Override
    public IGGZActivity getActivityImpl(Bundle bundle) {
        if (mHostHelper != null) {
            return mHostHelper.getActivityImpl(bundle);
        }

        return null;
    }

    @Override
    public IGGZService getServiceImpl(Bundle bundle) {
        if (mHostHelper != null) {
            return mHostHelper.getServiceImpl(bundle);
        }

        return null;
    }

    @Override
    public String getDeviceStatusParams() {
        if (mHostHelper != null) {
            return mHostHelper.getDeviceStatusParams();
        }

        return null;
    }

    @Override
    public int getSdkVersion() {
        if (mHostHelper != null) {
            return mHostHelper.getSdkVersion();
        }
        return 0;
    }


    @Override
    public String getOaid() {
        // Any exception from OAIDManager is logged and turned into an empty string, so callers
        // never receive an exception from this method.
        try {
            return OAIDManager.getInstance().getOaid();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Context getContext() {
        if (mHostHelper != null) {
            return mHostHelper.getContext();
        }

        return null;
    }
}
