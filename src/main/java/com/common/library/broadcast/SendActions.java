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
        Intent intent = new Intent();
        // An Intent passed as obj is sent unchanged, and acts are ignored.
        if (obj != null && obj instanceof Intent) {
            intent = (Intent) obj;
        } else {
            for (String it : acts) {
                // Each call overwrites the action, so only the last act is sent. With no acts, the
                // intent has no action.
                intent.setAction(it);
            }
            // An obj that is neither an Intent nor Serializable is dropped.
            if (obj != null && obj instanceof Serializable) {
                intent.putExtra(KEY_BEAN, (Serializable) obj);
            }
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


}
