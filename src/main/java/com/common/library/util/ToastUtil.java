/*
 * Shows one custom-styled toast at a time. The show and showShort(Context, String) calls funnel
 * through makeToast with long or short duration, and makeToast posts the work through
 * ThreadManager. The posted task builds the toast only when it runs on the main looper with a
 * non-null context and a non-empty message, and it cancels the toast held in the static TOAST
 * first.
 */
package com.common.library.util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.common.library.interfaces.ViewFacotry;
import com.common.library.mgr.ThreadManager;
import com.common.library.widget.ToastView;
import com.common.library.widget.ViewFactory;

/**
 * toast
 */
final class ToastUtil {

    public static void show(final Context context, final String message) {
            showLong(context, message, null);
    }

    public static void show(final Context context, final String message, ViewFacotry mToastInternal) {
        showLong(context, message, mToastInternal);
    }

    public static void showShort(String message) {
    }

    public static void showShort(Context context, String message) {
        makeToast(context, false, message);
    }

    private static void makeToast(Context mContext, boolean isLong, String value) {
        makeToast(mContext, isLong, value, null);
    }

    private static void makeToast(final Context mContext, final boolean isLong, final String value, final ViewFacotry mToastInternal) {
        ThreadManager.post(new Runnable() {
            @Override
            public void run() {
                // Otherwise nothing is shown and only a log line is written.
                if (mContext != null
                        && Looper.getMainLooper() == Looper.myLooper()
                        && !TextUtils.isEmpty(value)) {
                    try {
                        // Cancelling and replacing the shared TOAST keeps a new message from
                        // waiting behind an older one.
                        if (TOAST != null) {
                            TOAST.cancel();
                            TOAST = null;
                        }
                        if (isLong) {
                            // The static TOAST is built from the application context, not the
                            // caller's, so it does not keep that context alive.
                            TOAST = Toast.makeText(mContext.getApplicationContext(), value, Toast.LENGTH_LONG);
                        } else {
                            TOAST = Toast.makeText(mContext.getApplicationContext(), value, Toast.LENGTH_SHORT);
                        }
                        TOAST.setView(ViewFactory.createToastView(mContext, mToastInternal));
                        // The message view is looked up by ToastView.MSGID in the view from
                        // ViewFactory; if it is absent, setText throws and the Throwable catch
                        // logs the failure.
                        TextView textView = TOAST.getView().findViewById(ToastView.MSGID);
                        // Anchored at bottom centre and lifted by 70 dp, converted to pixels
                        // through ToastView.dp2px.
                        TOAST.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ToastView.dp2px(mContext, 70.0F));
                        textView.setText(value);
                        TOAST.show();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        LogUtil.e("显示", "#显示异常#" + e + "#|#");
                    }
                    LogUtil.e("显示","显示执行");
                }else{
                    LogUtil.e("显示","显示异常"+  mContext  +"|value="+ value);
                }
            }
        });
    }

    private static void showLong(Context context, String message) {
        showLong(context, message, null);
    }

    private static void showLong(final Context context, final String message, ViewFacotry mToastInternal) {
         makeToast(context, true, message, mToastInternal);
    }

    /**
     * Touched only by the posted task after the main-looper check, so it is read and written on
     * the main thread.
     */
    private static Toast TOAST;
}
