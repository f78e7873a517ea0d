package com.common.library.util.permission;

import android.content.Context;
import android.provider.Settings;

/**
 * Tells the caller whether the overlay (float window) permission is there: 1 when it is granted,
 * 2 when it is not.
 */
public class FloatWindowManager {
    public static final int RESULT_GRANTED = 1;
    public static final int RESULT_NOT_GRANTED = 2;
    private static final FloatWindowManager sInstance = new FloatWindowManager();

    public interface OnGotoApplyPermissionCallback {
        void applyResult(int value);
    }

    public static FloatWindowManager getInstance() {
        return sInstance;
    }

    public void applyOrShowFloatWindow(Context context, OnGotoApplyPermissionCallback callback) {
        callback.applyResult(Settings.canDrawOverlays(context) ? RESULT_GRANTED : RESULT_NOT_GRANTED);
    }
}
