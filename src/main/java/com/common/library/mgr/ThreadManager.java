package com.common.library.mgr;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * post runs on the main thread; executeOnNetWorkThread runs on a background pool.
 */
public class ThreadManager {
    private static final ExecutorService sNetWorkPool = Executors.newCachedThreadPool();

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void executeOnNetWorkThread(Runnable runnable) {
        sNetWorkPool.execute(runnable);
    }
}
