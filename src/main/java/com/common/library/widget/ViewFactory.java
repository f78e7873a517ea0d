/*
 * Returns the caller's toast view when a factory is given, otherwise a ToastView, both built on
 * the application context.
 */
package com.common.library.widget;

import android.content.Context;
import android.view.View;

import com.common.library.interfaces.ViewFacotry;

public class ViewFactory {
    public static View createToastView(Context context,ViewFacotry viewFacotry){
        Context mContext = context != null ? context.getApplicationContext() : null;
        return viewFacotry != null ? viewFacotry.createToastView(mContext)  : new ToastView(mContext);
    }
}
