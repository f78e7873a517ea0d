/*
 * Models one task record that the task subclasses build on: identity and download fields, lists of
 * tracking URLs, and a local progress status drawn from the TASK_STATUS_* codes. Most fields map
 * one-to-one to snake_case getters and setters. The exception is bytes, which is held as a string
 * and parsed on read. Completion links two pieces of state: setting experienceComplete to true
 * also moves taskProgressStatus to TASK_STATUS_COMPLETED. In addition, isExperienceComplete forces
 * the flag true for HighTaskDetail instances whose type is neither APP nor ASO.
 */
package com.bratarex.framwork.bean.task;

import android.util.Log;

import com.bratarex.framwork.bean.BaseBean;

import java.util.List;

public class BaseTask extends BaseBean {

    //未开始
    public static final int TASK_STATUS_UNSTART = 0;

    //正在进行
    public static final int TASK_STATUS_ING = 1;

    //下载成功
    public static final int TASK_STATUS_DOWNLOAD = 2;

    //安装完成
    public static final int TASK_STATUS_INSTALLED = 3;

    //体验完成
    public static final int TASK_STATUS_EXPERIENCED = 4;

    //审核完成
    public static final int TASK_STATUS_COMPLETED = 5;


    /**
     * Private, unlike the protected base fields, so subclasses reach it only through getTask_id
     * and setTask_id.
     */
    private String task_id;

    protected int ad_type;

    protected String task_key;

    protected String task_name;

    protected String package_name;

    protected int duration;

    protected String md5;

    protected String url;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public String getTask_key() {
        return task_key;
    }

    public void setTask_key(String task_key) {
        this.task_key = task_key;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    private boolean downPause;//标记下载是否暂停


    public boolean isDownPause() {
        return downPause;
    }

    public void setDownPause(boolean downPause) {
        this.downPause = downPause;
    }

    /**
     * Defaults to false; read it through isExperienceComplete, which may overwrite it for some
     * HighTaskDetail types before returning it.
     */
    private boolean experienceComplete;

    public boolean isExperienceComplete() {
        // Checks the runtime type, so a plain BaseTask, CpaTask or other subclass just returns the
        // stored flag.
        if (this instanceof HighTaskDetail) {
            HighTaskDetail detail = (HighTaskDetail) this;
            // For example, type 2 (URL), 3 (SUBMIT) or 5 (COMMENT) sets the flag true, and it
            // stays true even if the type later changes. The default type 0 also matches no
            // constant and is marked complete here. Types 1 and 4 return whatever was set. The
            // field is written directly, so taskProgressStatus does not change here.
            if (detail.getType() != HighTaskDetail.HIGH_TASK_TYPE_ASO && detail.getType() != HighTaskDetail.HIGH_TASK_TYPE_APP) {
                //非app、非aso任务直接视为体验完成
                experienceComplete = true;
            }
        }
        return experienceComplete;
    }

    /**
     * Both calls with true and with false update the flag, but only true advances the status.
     */
    public void setExperienceComplete(boolean experienceComplete) {
        this.experienceComplete = experienceComplete;
        // Passing false clears the flag and leaves taskProgressStatus as it was, so a status
        // already at COMPLETED stays there.
        if (experienceComplete) {
            setTaskProgressStatus(TASK_STATUS_COMPLETED);
        }
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Starts at TASK_STATUS_UNSTART (0); the setter accepts any int without a range check.
     */
    private int taskProgressStatus = TASK_STATUS_UNSTART;

    public int getTaskProgressStatus() {
        return taskProgressStatus;
    }

    public void setTaskProgressStatus(int taskProgressStatus) {
        this.taskProgressStatus = taskProgressStatus;
        // Logs each change to logcat under the tag TaskProgress, including repeats of the same
        // value.
        Log.d("TaskProgress", "=========" + taskProgressStatus);
    }

    private String json;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * URL lists, one per event stage (show, click, download start/finish, install start/finish,
     * open). Each getter returns the stored list reference itself, or null if it was never set.
     */
    private List<String> show_url;
    private List<String> click_url;
    private List<String> download_start_url;
    private List<String> download_finish_url;
    private List<String> install_start_url;
    private List<String> install_finish_url;
    private List<String> open_url;

    public List<String> getShow_url() {
        return show_url;
    }

    public void setShow_url(List<String> show_url) {
        this.show_url = show_url;
    }

    public List<String> getClick_url() {
        return click_url;
    }

    public void setClick_url(List<String> click_url) {
        this.click_url = click_url;
    }

    public List<String> getDownload_start_url() {
        return download_start_url;
    }

    public void setDownload_start_url(List<String> download_start_url) {
        this.download_start_url = download_start_url;
    }

    public List<String> getDownload_finish_url() {
        return download_finish_url;
    }

    public void setDownload_finish_url(List<String> download_finish_url) {
        this.download_finish_url = download_finish_url;
    }

    public List<String> getInstall_start_url() {
        return install_start_url;
    }

    public void setInstall_start_url(List<String> install_start_url) {
        this.install_start_url = install_start_url;
    }

    public List<String> getInstall_finish_url() {
        return install_finish_url;
    }

    public void setInstall_finish_url(List<String> install_finish_url) {
        this.install_finish_url = install_finish_url;
    }

    public List<String> getOpen_url() {
        return open_url;
    }

    public void setOpen_url(List<String> open_url) {
        this.open_url = open_url;
    }

    /**
     * Kept as a String so any text can be stored; only getBytes converts it to a number.
     */
    private String bytes;

    public long getBytes() {
        // Long.parseLong throws on null, non-numeric or out-of-range text, for example "12.5" or
        // "abc". Any such case yields 0, so a result of 0 means either zero bytes or an unreadable
        // value.
        try {
            return Long.parseLong(bytes);
        } catch (Exception e) {
            return 0L;
        }
    }

    public void setBytes(String bytes) {
        this.bytes = bytes;
    }

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Separate from taskProgressStatus, and like aso_status and comment_status it defaults to 0;
     * nothing here links these ints to the progress codes.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int aso_status;

    public int getAso_status() {
        return aso_status;
    }

    public void setAso_status(int aso_status) {
        this.aso_status = aso_status;
    }

    private int comment_status;

    public int getComment_status() {
        return comment_status;
    }

    public void setComment_status(int comment_status) {
        this.comment_status = comment_status;
    }
}
