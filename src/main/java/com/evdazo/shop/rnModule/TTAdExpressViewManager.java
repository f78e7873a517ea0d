/*
 * Exposes RCTExpressView to JavaScript as the leaf native component "RCTTTExpressView". React
 * Native creates one view per mounted component and forwards the codeId, width and height props to
 * its setters whenever they change.
 */
package com.evdazo.shop.rnModule;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import javax.annotation.Nonnull;

public class TTAdExpressViewManager extends SimpleViewManager<RCTExpressView> {

    /**
     * JavaScript must use exactly this name to create the component.
     */
    public static final String REACT_CLASS = "RCTTTExpressView";

    @Nonnull
    @Override
    protected RCTExpressView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        return new RCTExpressView(reactContext);
    }


    /**
     * If JavaScript removes the prop, React Native calls this with null.
     */
    @ReactProp(name = "codeId")
    public void setCodeId(RCTExpressView view, String codeId) {
        view.setCodeId(codeId);
    }


    /**
     * The number is passed through unchanged; a removed prop arrives as 0.
     */
    @ReactProp(name="width")
    public void setStyleWidth(RCTExpressView layout, float viewWidth){
        layout.setWidth(viewWidth);
    }

    @ReactProp(name="height")
    public void setStyleHeight(RCTExpressView layout, float viewHeight){
        layout.setHeight(viewHeight);
    }

    @Nonnull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
