/*
 * Declares a listener told when an ASO task, identified by its info id, changes status; statuses 0
 * to 5 name the task's steps, and -1 marks a task already in progress.
 */
package com.bratarex.framwork.interfaces;

public interface IAsoTaskStatusCallback {

    int TASK_STATUS_GOTO_RECEIVE = 0;
    int TASK_STATUS_GOTO_DOWNLOAD_MARKET = 1;
    int TASK_STATUS_COPY_KEYWORD = 2;
    int TASK_STATUS_GOTO_DOWNLOAD_APP = 3;
    int TASK_STATUS_GOTO_OPEN_APP = 4;
    int TASK_STATUS_GOTO_SUBMIT_PIC = 5;

    int TASK_STATUS_HAS_ING_TASK = -1;

    /**
     * 任务状态变化通知
     *
     * @param asoInfoId
     * @param status
     */
    void onAsoTaskStatus(String asoInfoId, int status);
}
