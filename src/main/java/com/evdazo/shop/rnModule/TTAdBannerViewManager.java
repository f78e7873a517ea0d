/*
 * Exposes RCTBannerView to JavaScript as the native component "RCTTTBannerView". React Native
 * calls createViewInstance for each mounted component and forwards the codeId, width and height
 * props to the view's setters whenever they change. Being a ViewGroupManager, it lets the banner
 * hold child views.
 */
package com.evdazo.shop.rnModule;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import javax.annotation.Nonnull;

/**
 * 横幅广告
 */
public class TTAdBannerViewManager extends ViewGroupManager<RCTBannerView> {

    /**
     * JavaScript must use exactly this name to create the component.
     */
    public static final String REACT_CLASS = "RCTTTBannerView";

    @Nonnull
    @Override
    protected RCTBannerView createViewInstance(@Nonnull ThemedReactContext context) {
        return new RCTBannerView(context);
    }


    /**
     * If JavaScript removes the prop, React Native calls this with null.
     */
    @ReactProp(name = "codeId")
    public void setCodeId(RCTBannerView view, String codeId) {
        view.setCodeId(codeId);
    }


    /**
     * The number is passed through unchanged, in whatever units JavaScript supplies; a removed
     * prop arrives as 0.
     */
    @ReactProp(name="width")
    public void setStyleWidth(RCTBannerView layout, float viewWidth){
        layout.setWidth(viewWidth);
    }

    @ReactProp(name="height")
    public void setStyleHeight(RCTBannerView layout, float viewHeight){
        layout.setHeight(viewHeight);
    }

    @Nonnull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
