/*
 * Mirrors Service lifecycle, binding, memory, task-removal and intent callbacks so that a host
 * service can drive one implementation. The Service itself is passed in through onCreate and
 * getService.
 */
package com.common.library.interfaces;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

public interface IGGZService {

    /**
     * Implicitly public static final, like every interface field.
     */
    final String EXTRA_TYPE = "ggz_service_type";

    void onCreate(Service service);

    void getService(Service service);

    void onStart(Intent intent, int startId);

    int onStartCommand(Intent intent, int flags, int startId);

    IBinder onBind(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    void onTrimMemory(int level);

    void onTaskRemoved(Intent rootIntent);

    void onDestroy();

    boolean stopService(Intent name);

    void onHandleIntent(Intent intent);
}
