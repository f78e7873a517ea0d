/*
 * Self-typed contract, so attach returns the implementing type and the caller can keep chaining,
 * as BroadcastTaskImpl does.
 */
package com.common.library.broadcast;

import android.content.Context;

public interface BrocastTask<Y extends BrocastTask> {
    Y attach(Context context,RecvCallBack recvCallBack);
}
