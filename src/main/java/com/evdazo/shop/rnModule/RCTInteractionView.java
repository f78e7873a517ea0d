/*
 * Ad view that loads an interstitial express ad and, once it is rendered, shows it over the
 * current activity instead of adding it as a child.
 */
package com.evdazo.shop.rnModule;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * An interstitial ad, shown over the current activity rather than inside the view.
 */
public class RCTInteractionView extends RCTAdView {
    /**
     * Kept so that the current activity is looked up at render time, not at construction.
     */
    private final ThemedReactContext mReactContext;

    public RCTInteractionView(ThemedReactContext context) {
        super(context);
        mReactContext = context;
    }

    @Override
    protected void load(TTAdNative adNative, AdSlot adSlot) {
        adNative.loadInteractionExpressAd(adSlot, this);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // mAd was set by the load callback before render. If no activity is current, the rendered
        // ad is not shown.
        Activity activity = mReactContext.getCurrentActivity();
        if (activity != null) {
            mAd.showInteractionExpressAd(activity);
        }
    }
}
