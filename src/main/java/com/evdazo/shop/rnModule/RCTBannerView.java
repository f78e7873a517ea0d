/*
 * Ad view that loads a banner express ad, which the base class's render callback adds as its
 * child.
 */
package com.evdazo.shop.rnModule;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * A banner ad, shown inside the view.
 */
public class RCTBannerView extends RCTAdView {

    public RCTBannerView(Context context) {
        super(context);
    }

    @Override
    protected void load(TTAdNative adNative, AdSlot adSlot) {
        adNative.loadBannerExpressAd(adSlot, this);
    }
}
