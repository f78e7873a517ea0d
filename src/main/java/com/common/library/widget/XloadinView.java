/*
 * Draws a loading bar: a white band, fading to transparent at both ends, across the full width,
 * and a red bar from the left edge. Both are height pixels tall. The red bar's length is progress
 * times step, where step is width / max, computed lazily on draw. exec() posts an endlessly
 * repeating ObjectAnimator that drives the progress property from defStart to max / 2 through
 * setProgress, and each update invalidates the view. stop() cancels that animator and is also
 * called on detach.
 */
package com.common.library.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class XloadinView extends View {
    public static final int LOAD = 0;
    public static final int PLYER = 1;
    public static final int AUDIO = 2;
    public int taskType = LOAD;
    Paint mPaint;
    Paint mGroundingPaint;
    /**
     * Both the starting progress and the animation's start value.
     */
    public int defStart = 5;
    public float progress = defStart;
    /**
     * Read only once, by init(context) during construction, so changing this field later does not
     * recolor the bar.
     */
    public int mGroundingColor = Color.RED;
    public boolean init = false;
    /**
     * The bars are drawn this many pixels tall, whatever the view's measured height is.
     */
    public int height = 90;
    /**
     * The width is divided by this value. For example, a width of 500 and max 100 give a step of
     * 5, so progress 50 draws 250px. A max of 0 makes the step infinite.
     */
    public int max = 100;
    private float step;
    private ObjectAnimator animator;
    public XloadinView(Context context) {
        super(context);
        init(context);
    }

    public XloadinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XloadinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public XloadinView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context){
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGroundingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mGroundingPaint.setStyle(Paint.Style.FILL);
        mGroundingPaint.setColor(mGroundingColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Clears the flag so that the next onDraw rebuilds the gradient and step for the newly
        // measured width.
        init = false;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * The animator calls this setter by the property name "progress". postInvalidate queues a
     * redraw and may be called off the UI thread.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        System.out.println("progress:" + progress);
        postInvalidate();
    }

    /**
     * Forces step to be recomputed, but only on the next draw, because nothing is invalidated
     * here.
     */
    public void setMax(int max){
        this.max = max;
        init = false;
    }

    public int max(){
        return max;
    }

    public void setHeights(int h){
        // This takes effect on the next draw, because it triggers no redraw.
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shader and step are computed on the first draw after a measure or a setMax, once
        // layout gives a real width.
        if(!init){
            init = true;
            mPaint.setShader(
                    new LinearGradient(
                            0f,
                            0f,
                            getWidth(),
                            0f,
                            new int[]{
                                    Color.parseColor("#0eFFFFFF"),
                                    Color.WHITE,
                                    Color.parseColor("#0eFFFFFF")
                            },
                            null,
                            Shader.TileMode.CLAMP
                    )
            );
            // Float division, so a width of 300 with max 100 gives a step of 3.0 rather than a
            // truncated value.
            step = (float)getWidth()/max();
        }
        canvas.drawRect(0, 0, getWidth(), height, mPaint);
        // With progress 5 and a step of 5, the red bar covers the first 25px.
        canvas.drawRect(0, 0, step * progress, height, mGroundingPaint);

    }

    public void stop(){
        // animator stays null until the runnable posted by exec() has run, so an earlier stop()
        // does nothing.
        if(animator != null && animator.isRunning()){
            animator.cancel();
        }
    }
    /**
     * Each call posts a new animator and overwrites the field, so stop() cancels only the most
     * recent one.
     */
    public void exec(){
        // Posted, so the animation starts once the view is attached.
        post(new Runnable() {
            @Override
            public void run() {
                // Drives setProgress/getProgress through the "progress" property name. The end
                // value is half of max, which onDraw draws as half the width.
                animator = ObjectAnimator.ofFloat(
                        XloadinView.this,
                        "progress",
                        new float[]{defStart,(max() / 2)}
                );
                animator.setDuration(1000L);
                animator.setInterpolator(new LinearInterpolator());
                animator.setInterpolator(new DecelerateInterpolator());
                // It repeats until cancelled, so it keeps running until stop() or detach cancels
                // it.
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Object object = animation.getAnimatedValue();
                        System.out.println("进度:" + object);
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                animator.start();
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the endless animator so it does not keep updating a view that has left the
        // window.
        stop();
    }
}
