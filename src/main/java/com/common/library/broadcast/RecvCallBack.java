/*
 * Callback that IBroadcastRecvHandler calls with the receiving context and intent for each
 * broadcast.
 */
package com.common.library.broadcast;

import android.content.Context;
import android.content.Intent;

public interface RecvCallBack {
    void onReceive(Context context, Intent intent);

}
