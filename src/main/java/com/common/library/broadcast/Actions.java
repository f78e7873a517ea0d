/*
 * String constants for local broadcast actions and intent extra keys. BroadcastTaskImpl implements
 * this interface, and its register() with no arguments listens for ACT_SCAN.
 */
package com.common.library.broadcast;

public interface Actions {

    /**
     * 扫描App安装信息
     */
    String ACT_SCAN_APP = "scan_app";
    /**
     *扫描App安装状态
     */
    String ACT_SCAN = "scan";

    /**
     * 还原APP指令
     */
    String ACT_RESTORE_APP = "restore_app";
    /**
     * 退出app指令
     */
    String ACT_CLS_APP = "cls_app_info";
    /**
     * These are extra keys, not actions. A sender and its receiver must both use these exact
     * strings to pass the package name and the restore result.
     */
    String KEY_APP_PACKAGE_NAME = "packageName";
    String KEY_RESTORE_APP_RESULT = "result";
    /**
     * 点击通知栏广播指令
     */
    String ACT_NOTIFICATION_CLICKS = "act_notification_clicks";

    /**
     * 出现在下载任务列表界面，需要下载任务数据
     */
    String ACT_DOWNS = "act_downs";
    String ACT_LOGINS = "act_logins";
}
