/*
 * Stand-in for the SDK library's service: GGZService forwards to it; it keeps the calls it got.
 */
package com.bratarex.sdk;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.common.library.interfaces.IGGZService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkService implements IGGZService {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate(Service service) {
        EVENTS.add("onCreate");
    }

    @Override
    public void getService(Service service) {
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EVENTS.add("onStartCommand");
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
    }

    @Override
    public void onDestroy() {
        EVENTS.add("onDestroy");
    }

    @Override
    public boolean stopService(Intent name) {
        return false;
    }

    @Override
    public void onHandleIntent(Intent intent) {
    }
}
