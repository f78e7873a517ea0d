package com.bratarex.framwork;

import androidx.fragment.app.FragmentActivity;

import com.bratarex.framwork.utils.FailCauseChecker;
import com.common.library.interfaces.ISdkAction;
import com.common.library.param.ActionParams;

/**
 * Hands the library's init result to the caller's listener on the activity's main thread; a
 * failure is also kept in the params and reported.
 */
public class RealLibraryInitListener implements ISdkAction.OnCallbackListener {
    private final FragmentActivity mActivity;
    private final ActionParams mParams;
    private ISdkAction.OnCallbackListener mCallbackListener;

    public RealLibraryInitListener(FragmentActivity activity, ActionParams params) {
        mActivity = activity;
        mParams = params;
    }

    public void setCallbackListener(ISdkAction.OnCallbackListener callbackListener) {
        mCallbackListener = callbackListener;
    }

    @Override
    public void onSuccess(final Object obj) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCallbackListener != null) {
                    mCallbackListener.onSuccess(obj);
                }
            }
        });
    }

    @Override
    public void onFail(final int errorCode, final String errorMsg) {
        mParams.setErrorCode(errorCode);
        FailCauseChecker.getInstance().reportFail(errorCode, errorMsg);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCallbackListener != null) {
                    mCallbackListener.onFail(errorCode, errorMsg);
                }
            }
        });
    }
}
