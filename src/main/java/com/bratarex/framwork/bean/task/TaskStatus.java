/*
 * Integer codes for a task's download and experience state. Code 6 is skipped, and values 1–5
 * overlap BaseTask.TASK_STATUS_* under different names.
 */
package com.bratarex.framwork.bean.task;

public interface TaskStatus {

    //开始下载
    int TASK_STATUS_NOW_DOWNLOAD = 1;


    //继续体验
    int TASK_STATUS_GO_ON_EXPERIENCE = 2;

    //超时
    int TASK_STATUS_TIME_OUT = 3;

    //下载中
    int TASK_STATUS_DOWNLOADING = 4;


    //下载出错
    int TASK_STATUS_DOWNLOAD_ERROR = 5;


    //下载完成
    int TASK_STATUS_DOWNLOAD_SUCCESS = 7;


    //开始体验
    int TASK_STATUS_START_EXPERIENCE = 8;

}
