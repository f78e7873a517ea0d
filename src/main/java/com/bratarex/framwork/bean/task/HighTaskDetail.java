/*
 * Extends CpaTask with a task type plus extra data: upload and example images, import info,
 * keyword, rank, market fields, remaining time and comment text. The type value selects which
 * HIGH_TASK_TYPE_* applies. BaseTask.isExperienceComplete reads type through getType and treats
 * every type other than APP and ASO as already experienced.
 */
package com.bratarex.framwork.bean.task;

import java.util.List;

public class HighTaskDetail extends CpaTask {


    //任务种类  1是app任务
    public static final int HIGH_TASK_TYPE_APP = 1;
    //url
    public static final int HIGH_TASK_TYPE_URL = 2;
    //提交资源（txt 图片）
    public static final int HIGH_TASK_TYPE_SUBMIT = 3;
    /**
     * Value 4. Together with APP (1), it is one of the two types that isExperienceComplete does
     * not mark complete automatically.
     */
    public static final int HIGH_TASK_TYPE_ASO = 4;
    //评论任务
    public static final int HIGH_TASK_TYPE_COMMENT = 5;

    private String remark;

    /**
     * Defaults to 0, which matches no HIGH_TASK_TYPE_* constant, so BaseTask.isExperienceComplete
     * treats an unset type like URL or SUBMIT and sets the flag true.
     */
    private int type;

    /**
     * These names match SubmitParams fields, but here they are List<String> while SubmitParams
     * holds single strings; no conversion between the two happens in these classes.
     */
    private List<String> upload_img;
    private List<String> example_img;
    private List<String> import_info;
    /**
     * The text fields, including rank and remain_time, are stored as received and never parsed or
     * range-checked here.
     */
    private String is_get;
    private String keyword;
    private String rank;
    private String market_name;
    private String market_package_name;
    /**
     * Kept apart from the inherited url and CpaTask download_url; nothing here keeps these
     * addresses consistent.
     */
    private String market_download_url;
    private String market_search_link;
    private String remain_time;

    private String comment_con;

    public String getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(String remain_time) {
        this.remain_time = remain_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getUpload_img() {
        return upload_img;
    }

    public void setUpload_img(List<String> upload_img) {
        this.upload_img = upload_img;
    }

    public List<String> getExample_img() {
        return example_img;
    }

    public void setExample_img(List<String> example_img) {
        this.example_img = example_img;
    }

    public List<String> getImport_info() {
        return import_info;
    }

    public void setImport_info(List<String> import_info) {
        this.import_info = import_info;
    }

    public String getIs_get() {
        return is_get;
    }

    public void setIs_get(String is_get) {
        this.is_get = is_get;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getMarket_name() {
        return market_name;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }

    public String getMarket_package_name() {
        return market_package_name;
    }

    public void setMarket_package_name(String market_package_name) {
        this.market_package_name = market_package_name;
    }

    public String getMarket_download_url() {
        return market_download_url;
    }

    public void setMarket_download_url(String market_download_url) {
        this.market_download_url = market_download_url;
    }

    public String getMarket_search_link() {
        return market_search_link;
    }

    public void setMarket_search_link(String market_search_link) {
        this.market_search_link = market_search_link;
    }

    public String getComment_con() {
        return comment_con;
    }

    public void setComment_con(String comment_con) {
        this.comment_con = comment_con;
    }
}
