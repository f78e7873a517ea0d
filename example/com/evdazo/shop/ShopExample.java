package com.evdazo.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bratarex.framwork.utils.ReportSetting;
import com.bratarex.server.SdkServer;
import com.common.library.http.core.CallBackUtil;
import com.common.library.http.core.UrlHttpUtil;
import com.common.library.http.func.IHtmlHttpRequestImpl;
import com.evdazo.shop.rnModule.JXBridgeModule;
import com.evdazo.shop.rnModule.ShareImageModule;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The start: does the React Native host's part under Robolectric and calls what the app's JS
 * calls, printing each result. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopExample {

    private static Callback print(final String what, final AtomicReference<Object> result) {
        return new Callback() {
            @Override
            public void invoke(Object... args) {
                System.out.println(what + " -> " + java.util.Arrays.toString(args));
                result.set(args.length == 0 ? "" : args[0]);
            }
        };
    }

    @Test
    public void run() throws Exception {
        SdkServer server = new SdkServer();
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        IHtmlHttpRequestImpl.getInstance().init(app).baseUrl(server.baseUrl());
        ReportSetting.pointAt(server.baseUrl() + SdkServer.REPORT_PATH);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HostSupport host = new HostSupport(app, activity);
        AtomicReference<Object> result = new AtomicReference<>();

        ShareImageModule share = host.module("ShareImageManager");
        share.createQRCodeImage("https://shop.example/invite?code=42", print("createQRCodeImage", result), print("createQRCodeImage error", result));
        String qrPath = (String) result.get();
        share.saveImageWithParams(JavaOnlyMap.of("imageType", "1", "QRCodeStr", "https://shop.example/invite?code=42"),
                print("saveImageWithParams", result), print("saveImageWithParams error", result));
        share.saveImage(qrPath, print("saveImage", result), print("saveImage error", result));

        final AtomicReference<String> uploaded = new AtomicReference<>();
        UrlHttpUtil.uploadFile(server.baseUrl() + SdkServer.UPLOAD_PATH, new File(qrPath), "file", "image/png", null, null,
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(int code, String errorMessage) {
                        uploaded.set("");
                    }

                    @Override
                    public void onResponse(String response) {
                        uploaded.set(response);
                    }
                });
        HostSupport.until(() -> uploaded.get() != null);
        String imageUrl = new org.json.JSONObject(uploaded.get()).getJSONObject("data").getString("url");
        share.saveGoodsImageWithParams(JavaOnlyMap.of("imageUrl", imageUrl, "title", "Goods", "couponStr", 5.0,
                "finalPrice", "19.9", "QRCodeStr", "https://shop.example/goods/7", "originalPrice", "24.9"),
                print("saveGoodsImageWithParams", result), print("saveGoodsImageWithParams error", result));

        ThemedReactContext themed = new ThemedReactContext(host.reactContext, activity);
        for (String name : new String[]{"RCTTTBannerView", "RCTTTExpressView", "RCTTTInteractionView"}) {
            ViewManager manager = host.viewManager(name);
            View view = manager.createView(1, themed, null, null, null);
            manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("codeId", "945" + name.length(), "width", 320.0, "height", 50.0)));
            ViewGroup holder = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 ? (ViewGroup) view
                    : (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
            TextView ad = (TextView) holder.getChildAt(0);
            System.out.println(name + " -> ad '" + ad.getText() + "' " + ad.getLayoutParams().width + "x"
                    + ad.getLayoutParams().height + " px " + (holder == view ? "in the view" : "in a dialog"));
        }

        JXBridgeModule bridge = host.module("JXBridgeModule");
        result.set(null);
        bridge.init("demo-app", "demo-key", "user-1", "shop", print("JXBridgeModule.init ok", result), print("JXBridgeModule.init fail", result));
        HostSupport.until(() -> result.get() != null);
        bridge.launcher(1);
        System.out.println("JXBridgeModule.launcher -> " + Shadows.shadowOf(activity).getNextStartedActivity());
        server.stop();
    }
}
