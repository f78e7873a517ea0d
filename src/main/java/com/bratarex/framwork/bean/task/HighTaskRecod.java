/*
 * Adds award amount, unit, icon, time and failure remark to BaseTask. Here task_award is a double,
 * unlike the String in CpaTask, so the two reward fields need conversion to be compared.
 */
package com.bratarex.framwork.bean.task;

//高级任务领取记录
public class HighTaskRecod extends BaseTask {


    /**
     * Primitive double, so a missing value reads as 0.0 rather than null.
     */
    private double task_award;

    private String award_util;

    private String icon;

    /**
     * Time is kept as a raw string; no format is parsed or checked here.
     */
    private String time;

    private String fail_remark;


    /**
     * Reads the inherited protected field, giving the same result as BaseTask.getTask_name.
     */
    @Override
    public String getTask_name() {
        return task_name;
    }

    @Override
    public void setTask_name(String task_name) {
        this.task_name = task_name;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public String getFail_remark() {
        return fail_remark;
    }

    public void setFail_remark(String fail_remark) {
        this.fail_remark = fail_remark;
    }
}
