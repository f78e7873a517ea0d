/*
 * React package that adds three ad view managers and no native modules.
 */
package com.evdazo.shop.rnModule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Registers the ad view managers for JS.
 */
public class TTAdPackage implements ReactPackage {
    @Override
    @Nonnull
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        // An empty list, so JS gets no callable module from this package, only the views.
        return Collections.emptyList();
    }

    @Override
    @Nonnull
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        // New managers are made each time React asks for them.
        return Arrays.<ViewManager>asList(new TTAdBannerViewManager(), new TTAdExpressViewManager(),
                new TTAdInteractionViewManager());
    }
}
