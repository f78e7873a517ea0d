/*
 * Exposes RCTInteractionView to JavaScript as the leaf native component "RCTTTInteractionView".
 * React Native creates one view per mounted component and forwards the codeId, width and height
 * props to the view's setters whenever they change.
 */
package com.evdazo.shop.rnModule;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import javax.annotation.Nonnull;

/**
 * 插屏广告
 */

public class TTAdInteractionViewManager extends SimpleViewManager<RCTInteractionView> {
    /**
     * JavaScript must use exactly this name to create the component.
     */
    public static final String REACT_CLASS = "RCTTTInteractionView";

    @Nonnull
    @Override
    protected RCTInteractionView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        return new RCTInteractionView(reactContext);
    }


    /**
     * If JavaScript removes the prop, React Native calls this with null.
     */
    @ReactProp(name = "codeId")
    public void setCodeId(RCTInteractionView view, String codeId) {
        view.setCodeId(codeId);
    }



    /**
     * The number is passed through unchanged; a removed prop arrives as 0.
     */
    @ReactProp(name="width")
    public void setStyleWidth(RCTInteractionView layout, float viewWidth){
        layout.setWidth(viewWidth);
    }

    @ReactProp(name="height")
    public void setStyleHeight(RCTInteractionView layout, float viewHeight){
        layout.setHeight(viewHeight);
    }


    @Nonnull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
