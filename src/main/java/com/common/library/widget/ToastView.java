/*
 * Builds toast content in code, not from a layout. resid() returns 0, so the base class skips
 * inflation and calls fitDatas(). That method pads the view, gives it a translucent rounded
 * background and adds a single wrapping text view with id MSGID, centered in the layout.
 */
package com.common.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.library.widget.base.BaseRelativeLayoutGroup;

public class ToastView extends BaseRelativeLayoutGroup {
    /**
     * These fields get no initializer. fitDatas() assigns them while the super constructor is
     * still running, so an initializer such as "= null" would run afterwards and wipe the
     * assignment.
     */
    public TextView mStep1Tv;
    public TextView mStep2Tv;
    public ImageView mIimageIv;
    public static final int MSGID = 512;
    public static final int MSGID_STEP2 =513;
    public static final int MSGID_IMG = 514;
    public ToastView(Context context) {
        super(context);
    }

    public ToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ToastView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public void fitDatas() {
        int padd = dp2px(mContext,10);
        int padd2 = dp2px(mContext,10);
        setPadding(padd,padd2,padd,padd2);
        GradientDrawable gd = new GradientDrawable();
        // GradientDrawable takes this radius in pixels, so unlike the padding it does not scale
        // with density.
        gd.setCornerRadius(10);
        // This is an ARGB value: an alpha of 0x66 (102/255, about 40%) over black.
        gd.setColor(Color.parseColor("#66000000"));
        setBackgroundDrawable(gd);
        mStep1Tv = new TextView(mContext);
        mStep1Tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mStep1Tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        mStep1Tv.setTextColor(Color.WHITE);
        mStep1Tv.setId(MSGID);
        mStep1Tv.setText("睡了多久零售价费老大劲酸辣粉都睡觉了放假了角度来看各级领导苦尽甘来可是李经理分居两地交流交流看见了看手机了发空间的了解弹尽粮绝发来的交流电机都放假了快到家了");
        // Capping the width at 330dp makes long messages wrap instead of widening the toast.
        mStep1Tv.setMaxWidth(dp2px(mContext,330));
        addView(mStep1Tv);
        setGravity(Gravity.CENTER);
    }

    @Override
    public int resid() {
        return 0;
    }

    /**
     * Rounds half away from zero. At density 2.75, 10dp gives 27.5 + 0.5 = 28, and -10dp gives
     * -27.5 - 0.5 = -28.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + (dp >= 0 ? 0.5f : -0.5f));
    }
}
