/*
 * Adds an icon, award amount and unit, and jump data to BaseTask: appid, mini_appid,
 * mini_program_id, jump_type and jump_url. The last four fields are declared after their
 * accessors. This has no effect, since field order does not affect access within a Java class.
 */
package com.bratarex.framwork.bean.task;

public class WechatTask extends BaseTask {


    private String icon;

    /**
     * A double, like HighTaskRecod.task_award and unlike the String in CpaTask; an unset value
     * reads 0.0.
     */
    private double task_award;

    private String award_util;
    /**
     * Stored separately from mini_appid; neither value is validated or derived from the other
     * here.
     */
    private String appid;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public double getTask_award() {
        return task_award;
    }

    public void setTask_award(double task_award) {
        this.task_award = task_award;
    }

    public String getAward_util() {
        return award_util;
    }

    public void setAward_util(String award_util) {
        this.award_util = award_util;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMini_appid() {
        return mini_appid;
    }

    public void setMini_appid(String mini_appid) {
        this.mini_appid = mini_appid;
    }

    public String getMini_program_id() {
        return mini_program_id;
    }

    public void setMini_program_id(String mini_program_id) {
        this.mini_program_id = mini_program_id;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    private String mini_appid;

    private String mini_program_id;

    /**
     * A plain int with no constants defined alongside it, so an unset value reads 0 and any code
     * must be known to the reader.
     */
    private int jump_type;

    /**
     * Stored independently of the inherited url field; nothing here keeps the two in sync.
     */
    private String jump_url;

}
