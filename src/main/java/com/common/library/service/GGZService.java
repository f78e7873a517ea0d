/*
 * Foreground Android service with no logic of its own: the lifecycle callbacks it overrides,
 * binding and stopService are forwarded to an IGGZService implementation fetched lazily from
 * HostHelper. Each start command first promotes the service to the foreground with a silent
 * notification. It then hands the implementation this Service instance before forwarding the
 * command. When no implementation is available, each callback falls back to the Service default or
 * does nothing.
 */
package com.common.library.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;

import com.common.library.hosthelper.HostHelper;
import com.common.library.interfaces.IGGZService;

/**
 * 前台Service，生命周期回调统一转发给宿主提供的IGGZService实现
 */
public class GGZService extends Service {
    //Service业务管控类
    private IGGZService mServiceImpl = null;
    //前置服务的通知id
    private static final int NOTIFICATION_ID = 101;
    //通知id
    private String channelId = "channelId";
    //通知名称
    private String channelName = "channelName";

    /**
     * Fetches the implementation from HostHelper on first use, passing null. While HostHelper
     * returns null, the lookup is repeated on every call, so a later non-null result is still
     * picked up. The method is synchronized so that concurrent first calls cannot fetch twice.
     */
    private synchronized IGGZService getService() {
        if (mServiceImpl == null) {
            mServiceImpl = HostHelper.getInstance().getServiceImpl(null);
        }
        return mServiceImpl;
    }

    /**
     * 仅Service第一次创建的时候调用
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (getService() != null) {
            getService().onCreate(this);
        }
    }

    // 设置为前台进程，提升进程优先级
    private void createForegroundNotify() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //跨越8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(false);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
            startForeground(NOTIFICATION_ID, buildNotFication());
        } else {
            startForeground(NOTIFICATION_ID, buildNotFication());
        }
    }

    // 创建通知
    private Notification buildNotFication() {
        // Sound is set to null and the vibration pattern is a single zero delay with no vibrate
        // entries. This keeps the notification silent on devices without channels too.
        Notification.Builder builder = new Notification.Builder(this).setSound(null).setVibrate(new long[]{0}).setContentTitle("示例服务正在运行").setContentText("为了检测任务完成程度，请不要关闭该通知");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This must equal the channelId used to create the channel in createForegroundNotify.
            builder.setChannelId(channelId);
        }
        return builder.getNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (getService() != null) {
            // The implementation decides the binder; without an implementation, null is returned
            // and binding yields no interface.
            return getService().onBind(intent);
        } else {
            return null;
        }
    }

    /**
     * 先切到前台，再把当前Service交给实现类并转发启动命令；intent可能为null
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on every start command, not only the first. A failure to go foreground is
        // swallowed so the command is still forwarded.
        try {
            createForegroundNotify();
        } catch (Exception e) {
        }
        if (getService() != null) {
            // The implementation receives this Service before onStartCommand, so it can use the
            // instance while handling the command.
            getService().getService(this);
            return getService().onStartCommand(intent, flags, startId);
        } else {
            // Without an implementation, the Service default return value is used.
            return super.onStartCommand(intent, flags, startId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getService() != null) {
            getService().onDestroy();
        }
        try {
            // Passing true also removes the foreground notification. Exceptions are ignored so
            // destruction still completes.
            stopForeground(true);
        } catch (Exception e) {

        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (getService() != null) {
            getService().onTaskRemoved(rootIntent);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (getService() != null) {
            getService().onLowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getService() != null) {
            getService().onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (getService() != null) {
            getService().onTrimMemory(level);
        }
    }

    @Override
    public boolean stopService(Intent name) {
        if (getService() != null) {
            // This overrides Context.stopService, so the implementation decides what happens and
            // what is returned; the default applies only when there is none.
            return getService().stopService(name);
        } else {
            return super.stopService(name);
        }
    }


}
