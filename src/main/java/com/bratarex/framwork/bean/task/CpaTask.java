/*
 * Adds display and reward fields to BaseTask. All of them are strings except is_doing. The
 * getTask_name and setTask_name overrides read and write the inherited protected task_name
 * directly, so they behave exactly like the base accessors.
 */
package com.bratarex.framwork.bean.task;

public class CpaTask extends BaseTask {


    private String icon;
    /**
     * Size, count and award values arrive as text and are never parsed here, unlike
     * BaseTask.getBytes, which converts bytes to a long.
     */
    private String package_size;
    /**
     * Separate from the inherited url field; nothing in this class keeps the two in sync.
     */
    private String download_url;
    private String num;
    private String task_award;
    private String sign_award;
    private String award_util;
    private String is_sign;
    /**
     * The only int among these fields, so it defaults to 0 when unset, while the String fields
     * default to null.
     */
    private int is_doing;

    @Override
    public String getTask_name() {
        return task_name;
    }

    @Override
    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPackage_size() {
        return package_size;
    }

    public void setPackage_size(String package_size) {
        this.package_size = package_size;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTask_award() {
        return task_award;
    }

    public void setTask_award(String task_award) {
        this.task_award = task_award;
    }

    public String getSign_award() {
        return sign_award;
    }

    public void setSign_award(String sign_award) {
        this.sign_award = sign_award;
    }

    public String getAward_util() {
        return award_util;
    }

    public void setAward_util(String award_util) {
        this.award_util = award_util;
    }

    public String getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public int getIs_doing() {
        return is_doing;
    }

    public void setIs_doing(int is_doing) {
        this.is_doing = is_doing;
    }
}
