package com.evdazo.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part that React Native's runtime plays in the app, for the example and the tests:
 * the packages of MainApplication's ReactNativeHost, their modules and view managers on a
 * ReactApplicationContext, and a main looper run until replies from other threads arrive.
 */
public class HostSupport {
    public final ReactApplicationContext reactContext;
    private final List<ReactPackage> mPackages;

    @SuppressWarnings("unchecked")
    public HostSupport(MainApplication app, Activity currentActivity) throws Exception {
        ReactNativeHost host = app.getReactNativeHost();
        Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        getPackages.setAccessible(true);
        mPackages = (List<ReactPackage>) getPackages.invoke(host);
        reactContext = new ReactApplicationContext(app);
        if (currentActivity != null) {
            reactContext.onHostResume(currentActivity);
        }
    }

    /** The native module that JS knows by that name, from the packages that list theirs. */
    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T module(String name) {
        for (ReactPackage reactPackage : mPackages) {
            if (reactPackage instanceof TurboReactPackage) {
                continue;
            }
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                if (module.getName().equals(name)) {
                    return (T) module;
                }
            }
        }
        throw new IllegalArgumentException("no module " + name);
    }

    /** The view manager that JS knows by that name. */
    public ViewManager viewManager(String name) {
        for (ReactPackage reactPackage : mPackages) {
            for (ViewManager manager : reactPackage.createViewManagers(reactContext)) {
                if (manager.getName().equals(name)) {
                    return manager;
                }
            }
        }
        throw new IllegalArgumentException("no view manager " + name);
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
