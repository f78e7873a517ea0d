/*
 * An abstract RelativeLayout base. Each constructor stores the context and attrs, inflates resid()
 * into this view when it is positive, then calls fitDatas(). Both hooks run inside the super
 * constructor, before a subclass's own field initializers and constructor body.
 */
package com.common.library.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class BaseRelativeLayoutGroup extends RelativeLayout implements View.OnClickListener {
    public String nameSpace = "http://schemas.android.com/apk/res-auto";
    public static final int TEXT_TV_ID = 0x01;
    public Context mContext;
    public AttributeSet attrs;

    public BaseRelativeLayoutGroup(Context context) {
        super(context);
        init(context,null);
    }

    public BaseRelativeLayoutGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public BaseRelativeLayoutGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public BaseRelativeLayoutGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }
    /**
     * Inflation comes before fitDatas() so that subclasses can reach inflated children there. A
     * resid of 0 or less skips inflation and leaves building the view to fitDatas().
     */
    public void init(Context context,AttributeSet attrs){
        mContext = context;
        this.attrs = attrs;
        int resid = resid();
        if(resid > 0){
            View.inflate(context,resid,this);
        }
        fitDatas();
    }
    public abstract int resid();
    public abstract void fitDatas();
    /**
     * Clicks do nothing here unless a subclass overrides this handler.
     */
    @Override
    public void onClick(View view) {

    }
}
