/*
 * Stand-in for the ad SDK's express ad: a plain grey view of the asked size (dp) that shows the
 * ad's code id; an interstitial shows it in a dialog.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final TextView mView;
    private final AdSlot mAdSlot;
    private ExpressAdInteractionListener mListener;

    public interface ExpressAdInteractionListener {
        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        mAdSlot = adSlot;
        float density = context.getResources().getDisplayMetrics().density;
        mView = new TextView(context);
        mView.setText(adSlot.getCodeId());
        mView.setGravity(Gravity.CENTER);
        mView.setBackgroundColor(Color.LTGRAY);
        mView.setTextColor(Color.BLACK);
        mView.setLayoutParams(new ViewGroup.LayoutParams(
                (int) (adSlot.getExpressViewAcceptedWidth() * density),
                (int) (adSlot.getExpressViewAcceptedHeight() * density)));
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        mListener.onRenderSuccess(mView, mAdSlot.getExpressViewAcceptedWidth(), mAdSlot.getExpressViewAcceptedHeight());
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(mView, mView.getLayoutParams());
        dialog.show();
    }
}
