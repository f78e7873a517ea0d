/*
 * BroadcastReceiver that hands each received intent to the RecvCallBack given in its constructor.
 * BroadcastTaskImpl registers one instance both locally and with the Context.
 */
package com.common.library.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IBroadcastRecvHandler extends BroadcastReceiver {

    RecvCallBack iRecvCallBack;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null callback the broadcast is received and dropped.
        if (iRecvCallBack != null) {
            iRecvCallBack.onReceive(context, intent);
        }
    }

    public IBroadcastRecvHandler(RecvCallBack callback) {
        this.iRecvCallBack = callback;
    }

}
