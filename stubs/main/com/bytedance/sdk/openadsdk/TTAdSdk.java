/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
 * members the app's ad views call. Its ads are plain views that show their code id.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager sAdManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
