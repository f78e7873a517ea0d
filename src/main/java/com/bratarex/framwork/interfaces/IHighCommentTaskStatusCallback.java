/*
 * Declares a listener for comment task status changes keyed by nid, with statuses 0 to 3 for the
 * steps and -1 for a task already in progress.
 */
package com.bratarex.framwork.interfaces;

public interface IHighCommentTaskStatusCallback {

    int TASK_STATUS_GOTO_RECEIVE = 0;
    int TASK_STATUS_GOTO_DOWNLOAD_MARKET = 1;
    int TASK_STATUS_GOTO_OPEN_MARKET = 2;
    int TASK_STATUS_GOTO_UPLOAD_PIC = 3;

    int TASK_STATUS_HAS_ING_TASK = -1;

    /**
     * 任务状态变化通知
     *
     * @param nid
     * @param status
     */
    void onCommentTaskStatus(String nid, int status);
}
