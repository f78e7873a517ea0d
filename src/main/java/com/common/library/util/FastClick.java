/*
 * Throttles repeated clicks with one static timestamp shared by every caller. isFastClick returns
 * true when less than 1000 ms have passed since the previous call, and it records the time on each
 * call.
 */
package com.common.library.util;

public class FastClick {

    private static long lastClickTime;
    private static final int MIN_DELAY_TIME= 1000;  // 两次点击间隔不能少于1000ms

    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime=System.currentTimeMillis();
        long interval = (currentClickTime-lastClickTime);
        LogUtil.e("点击","时间差:"+interval);
        //这里第一次进来的话 lastClickTime上面的值第一次进来默认是0，currentClickTime 当前的值 ，0
        if (interval < MIN_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        // Updated even when the call counts as fast, so clicks steadily 500 ms apart keep
        // returning true after the first one.
        lastClickTime = currentClickTime;
        //打印点击日志
        LogUtil.e("点击", "lastClickTime>>>" + lastClickTime);
        LogUtil.e("点击", "currentClickTime>>>" + currentClickTime);
        return flag;
    }

}
