/*
 * Base view that loads an ad through the ad SDK once it has a code id and a size, renders the ad
 * and places the rendered view inside itself. Each setter stores its value and calls loadAd, which
 * does nothing until all three values are usable. Subclasses pick the SDK load call. The SDK calls
 * back into this view as both its load and its interaction listener, and failures are only logged.
 */
package com.evdazo.shop.rnModule;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * An ad view: once codeId, width and height (dp) are set, it loads that ad at that size through
 * the ad SDK, renders it and shows it inside itself.
 */
public abstract class RCTAdView extends FrameLayout implements TTAdNative.NativeExpressAdListener,
        TTNativeExpressAd.ExpressAdInteractionListener {
    private static final String TAG = "RCTAdView";
    /**
     * An empty or null code id keeps loadAd from running.
     */
    private String mCodeId;
    /**
     * Size in dp for the express view. A value of zero or below keeps loadAd from running.
     */
    private float mWidth;
    private float mHeight;
    protected TTNativeExpressAd mAd;

    public RCTAdView(Context context) {
        super(context);
    }

    /**
     * Every setter reloads once all three values are valid, so changing any of them later requests
     * a new ad.
     */
    public void setCodeId(String codeId) {
        mCodeId = codeId;
        loadAd();
    }

    public void setWidth(float width) {
        mWidth = width;
        loadAd();
    }

    public void setHeight(float height) {
        mHeight = height;
        loadAd();
    }

    /**
     * For example, with a code id set, width 300 and height 0, this returns. After setHeight(250),
     * the slot asks for a 300×250 ad.
     */
    private void loadAd() {
        if (TextUtils.isEmpty(mCodeId) || mWidth <= 0 || mHeight <= 0) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(mCodeId).setExpressViewAcceptedSize(mWidth, mHeight).build();
        load(TTAdSdk.getAdManager().createAdNative(getContext()), adSlot);
    }

    protected abstract void load(TTAdNative adNative, AdSlot adSlot);

    @Override
    public void onError(int code, String message) {
        Log.e(TAG, mCodeId + " load failed: " + code + " " + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty result leaves any earlier ad and view in place.
        if (ads == null || ads.isEmpty()) {
            return;
        }
        // Only the first ad is used. The listener is set before render so that the render
        // callbacks reach this view.
        mAd = ads.get(0);
        mAd.setExpressInteractionListener(this);
        mAd.render();
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Log.e(TAG, mCodeId + " render failed: " + code + " " + msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The new view replaces whatever ad view was shown before.
        removeAllViews();
        addView(view);
    }
}
