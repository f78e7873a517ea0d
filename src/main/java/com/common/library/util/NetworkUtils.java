/*
 * Reports whether the device has an active, connected network, returning false for a null context
 * or when the lookup throws.
 */
package com.common.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkActive(Context context) {
        if(context == null) return false;
        ConnectivityManager connectivityManager = (ConnectivityManager)

                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = null;
        try {
            networkinfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null info, meaning no active network, also yields false.
        return networkinfo != null && networkinfo.isConnected();
    }

}
