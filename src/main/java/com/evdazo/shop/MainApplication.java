/*
 * Application that hosts React Native and sets up Fresco. Its ReactNativeHost names the JS entry
 * module, lists MainReactPackage with this app's ShareImagePackage and TTAdPackage, and loads the
 * native libraries when the instance manager is created. onCreate stores the application in a
 * static field for code that has no Context, then starts Fresco.
 */
package com.evdazo.shop;

import android.app.Application;
import android.content.Context;

import com.evdazo.shop.rnModule.ShareImagePackage;
import com.evdazo.shop.rnModule.TTAdPackage;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    /**
     * Null until onCreate runs, so code that reads it earlier gets null.
     */
    public static Context appContext;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // With developer support off, no dev server is used and the JS comes from the bundled
            // file.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new MainReactPackage(), new ShareImagePackage(), new TTAdPackage());
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }

        /**
         * React Native's native libraries load when its instance starts.
         */
        @Override
        protected ReactInstanceManager createReactInstanceManager() {
            SoLoader.init(getApplication(), false);
            return super.createReactInstanceManager();
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first in onCreate and kept for the life of the process.
        appContext = this;
        // Java memory chunks and no native code: Fresco's pipeline needs no native library.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }
}
