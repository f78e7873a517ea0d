/*
 * Declares one callback that hands the clicked task's HighTaskDetail to the caller.
 */
package com.bratarex.framwork.interfaces;

import com.bratarex.framwork.bean.task.HighTaskDetail;

public interface IAsoTaskClickReturnCallback {
    /**
     * 点击任务时，回调得到任务详情结构对象，没有任务不回调
     *
     * @param higTaskDetail
     */
    void onAsoTaskClickReturn(HighTaskDetail higTaskDetail);
}
