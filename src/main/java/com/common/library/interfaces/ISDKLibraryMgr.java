/*
 * Handles a loadable SDK library: upgrade info, local version and presence checks, downloads and
 * access to the local SDK. Methods that return ISDKLibraryMgr allow chained calls, and load and
 * download each take an OnCallbackListener.
 */
package com.common.library.interfaces;

import android.content.Context;
import android.os.Bundle;

import com.common.library.config.IUpdateStrategy;

public interface ISDKLibraryMgr extends ISdkAction {

    public ISDKLibraryMgr loadUpgradeInfo(Context context, Bundle bundle, OnCallbackListener listener);

    public int getLocalSdkVersionCode(Context context);

    public boolean checkLocalExists(Context context);

    public ISDKLibraryMgr downloadNewSdk(Context context, String url, OnCallbackListener listener, IUpdateStrategy updateStrategy);

    public ISdkAction getLocalSdk(Context context);

    public ISDKLibraryMgr setArgs(Bundle bundle);

}
