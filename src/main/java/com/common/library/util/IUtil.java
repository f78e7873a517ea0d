/*
 * Gathers device facts for reporting: build strings, identifiers, carrier, network type, screen
 * size and orientation. Most lookups take a Context and check it for null first, returning "", 0
 * or false, and pass phone-state queries to GetPhoneState. getMac instead takes its context from
 * HostHelper, so it returns "" until HostHelper holds one.
 */
package com.common.library.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import com.common.library.hosthelper.HostHelper;

/**
 * Device lookups for the request header and the failure report. A null context gives an empty or
 * zero value.
 */
public class IUtil {
    /**
     * These three are read from Build once, when the class loads.
     */
    public static final String BRAND = Build.BRAND;
    public static final String MODEL = Build.MODEL;
    public static final String CPU = Build.CPU_ABI;

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String obtainImei(Context context) {
        return context == null ? "" : GetPhoneState.readTelephoneSerialNum(context);
    }

    public static String obtainImsi(Context context) {
        // The context is passed to GetPhoneState as it is, with no check here.
        return GetPhoneState.readSimSerialNum(context);
    }

    public static String getOperatorName(Context context) {
        return context == null ? "" : GetPhoneState.getCarrier(context);
    }

    public static String obtainNetWorkType(Context context) {
        return context == null ? "" : GetPhoneState.getAccessNetworkType(context);
    }

    public static String getMac() {
        Context context = HostHelper.getInstance().getContext();
        return context == null ? "" : GetPhoneState.getLocalMacAddress(context);
    }

    /**
     * The masked size class counts as a pad at large or extra large. For example, a normal screen
     * (2) is below large (3) and gives false.
     */
    public static boolean isPad(Context context) {
        return context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * For example, 480 on an xxhdpi screen.
     */
    public static int getDeviceDensity(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Width and height are pixel counts from the display metrics at the time of the call.
     */
    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Only portrait gives true, so landscape or undefined gives false.
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        return context != null && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }
}
