/*
 * Reports whether the device has a connected active network. A null context, an exception during
 * the lookup, or no active network all give false.
 */
package com.common.library.http.func;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Shows      : 网络适配
 */

public class NetworkUtil {
    public static boolean isNetworkActive(Context context) {
        if(context == null){
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            info = manager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (info !=  null && info.isConnected());
    }
}
