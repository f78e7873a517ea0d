/*
 * Ad view that loads a native express ad, which the base class's render callback adds as its
 * child.
 */
package com.evdazo.shop.rnModule;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * A native express ad, shown inside the view.
 */
public class RCTExpressView extends RCTAdView {

    public RCTExpressView(Context context) {
        super(context);
    }

    @Override
    protected void load(TTAdNative adNative, AdSlot adSlot) {
        adNative.loadNativeExpressAd(adSlot, this);
    }
}
