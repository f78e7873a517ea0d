/*
 * Registers ShareImageModule and JXBridgeModule with React Native for the given application
 * context, and contributes no view managers.
 */
package com.evdazo.shop.rnModule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class ShareImagePackage implements ReactPackage {
    @Override
    @Nonnull
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {

        // Creates new module instances on every call, each bound to the context passed in.
        List<NativeModule> list = new ArrayList<>();
        list.add(new ShareImageModule(reactContext));
        list.add(new JXBridgeModule(reactContext));
        return list;
    }

    @Override
    @Nonnull
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}
