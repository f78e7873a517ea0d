/*
 * Static helpers that send in-process broadcasts through LocalBroadcastManager. They either
 * forward a ready-made Intent or send one new intent per action name.
 */
package com.common.library.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

public class SendActions implements Keys {


    public static void sendActs(Context context, String... acts) {
        sendActs(context, null, acts);
    }

    public static void sendActs(Context context, Object obj, String... acts) {
        // A ready-made Intent payload is sent once as it is, and the action names are ignored.
        if (obj != null && obj instanceof Intent) {
            LocalBroadcastManager.getInstance(context).sendBroadcast((Intent) obj);
            return;
        }
        for (String it : acts) {
            Intent intent = new Intent();
            intent.setAction(it);
            // A payload that is not Serializable is not attached. Each action still goes out with
            // no extra.
            if (obj != null && obj instanceof Serializable) {
                intent.putExtra(KEY_BEAN, (Serializable) obj);
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }


}
