package com.common.library.bean.resp;

import com.common.library.util.LogUtil;
import com.common.library.util.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One item type for task lists, details and sign-in entries; list and sub_task_list nest more
 * AdData. Missing strings are normalized unevenly: some getters return "", others return the text
 * "null".
 */
public class AdData implements Serializable {

    private int can_play;
    public String id;
    public String task_id ;

    private String default_account_info;
    private String account_info;
    private List<String> content; // 签到总内容

    private String originJson;

    private String download_url;

    private int advType;

    /**
     * Starts at -1 rather than 0 and keeps -1 when nothing sets it.
     */
    public int is_local_app = -1;

    public String logo;  //广告图标
    private String icon;  //广告图标
    private String desc;  //广告标题
    public String task_name;  //任务名称

    public int state;  //任务状态

    public String package_name; //应用包名
    public int is_ongoing;  // 1 是进行中
    public String money;
    public String util;  //广告说明
    public String label;
    public int type;


    /**
     * 是否是高额任务
     */
    public boolean isGaoeTask() {
        // True only when plenty is exactly "2"; a null or empty plenty gives "" and so false.
        if ("2".equals(getPlenty())) {
            return true;
        }
        return false;
    }

    /**
     * 从哪个渠道来的
     */
    public String from;

    /**
     * 任务来源
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    /**
     * 小程序id
     */
    public String miniappid;

    /**
     * 小程序原始id
     */
    public String miniprogramid;
    /**
     * 小程序 微信用的跳转地址
     */
    public String wxappid;
    /**
     * 小程序链接
     */
    public String jumpurl;


    public String is_exclusive;

    public int time;

    public String name;  // cpl需要字段
    public String appkey; // cpl需要字段
    public String module; //cpl需要字段
    public String status;  //cpl信息

    public int index; //选中页卡

    private String title; //签到标题

    private int condition;

    private String package_size;
    private String package_md5;

    public String getId() {
        // Never returns null; a null or empty id becomes "".
        return Tools.isEmpty(id)? "" : id;
    }

    public int getIs_local_app() {
        return is_local_app;
    }

    public void setIs_local_app(int is_local_app) {
        this.is_local_app = is_local_app;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDefault_account_info() {
        return default_account_info;
    }

    public void setDefault_account_info(String default_account_info) {
        this.default_account_info = default_account_info;
    }

    public String getAccount_info() {
        // Concatenation makes a null account_info come back as the text "null", not "".
        return ""+account_info;
    }

    public void setAccount_info(String account_info) {
        this.account_info = account_info;
    }


    public String getOriginJson() {
        return originJson;
    }

    public void setOriginJson(String originJson) {
        this.originJson = originJson;
        // Logs the whole JSON at error level on every call.
        LogUtil.e("source",">>>"+originJson);
    }

    public int getCan_play() {
        return can_play;
    }

    public void setCan_play(int can_play) {
        this.can_play = can_play;
    }

    public String getState() {
        // Returns the int state as text, for example 2 becomes "2"; use getTaskState for the
        // number.
        return ""+state;
    }

    public int getTaskState() {
        return state;
    }

    public int getTaskStateII() {
        // Maps 2 to 3 and passes every other value through, so 2 and 3 both come back as 3.
        if(state == 2){
            return 3;
        } else  {
            return  state;
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getIcon() {
        if(Tools.isEmpty(icon)){
            return "";
        }
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImport_info() {
        if(Tools.isEmpty(import_info)){
            return "";
        }
        return import_info;
    }

    public void setImport_info(String import_info) {
        this.import_info = import_info;
    }

    public String getTip() {
        if(Tools.isEmpty(tip)){
            return "";
        }
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getNotice() {
        if(Tools.isEmpty(notice)){
            return "";
        }
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getIs_exclusive() {
        return is_exclusive;
    }

    public void setIs_exclusive(String is_exclusive) {
        this.is_exclusive = is_exclusive;
    }

    public List<String> getExample() {
        return example;
    }

    public void setExample(List<String> example) {
        this.example = example;
    }

    public List<String> getStep() {
        return step;
    }

    public void setStep(List<String> step) {
        this.step = step;
    }

    public List<String> getRequirement() {
        // Stores the new empty list in the field, so items a caller adds are kept; setting null
        // brings this back on the next call.
        if (requirement == null) {
            requirement = new ArrayList<>();
        }
        return requirement;
    }

    public void setRequirement(List<String> requirement) {
        this.requirement = requirement;
    }

    public String getUrl() {
        // Falls back to download_url; when both are null, the result is "".
        return Tools.isEmpty(url)?getDownload_url() : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getLogo() {
        if(Tools.isEmpty(logo)){
            // Falls back to icon, and then to "" when icon is empty too.
            return  getIcon();
        }
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDesc() {
        // Writes "" back into the field, so a null desc later prints as '' in toString.
        if(Tools.isEmpty(desc)){
            desc = "";
        }
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getPackage_name() {
        // A null package_name comes back as the text "null".
        return ""+package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public int getIs_ongoing() {
        return is_ongoing;
    }

    public void setIs_ongoing(int is_ongoing) {
        this.is_ongoing = is_ongoing;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTask_id() {
        return Tools.isEmpty(task_id)? "" : task_id;
    }

    /**
     * Returns this so calls can be chained.
     */
    public AdData setTask_id(String task_id) {
        this.task_id = task_id;
        return this;
    }

    public String getUtil() {
        return util;
    }

    public void setUtil(String util) {
        this.util = util;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMiniappid() {
        return miniappid;
    }

    public void setMiniappid(String miniappid) {
        this.miniappid = miniappid;
    }

    public String getMiniprogramid() {
        return miniprogramid;
    }

    public void setMiniprogramid(String miniprogramid) {
        this.miniprogramid = miniprogramid;
    }

    public String getWxappid() {
        return wxappid;
    }

    public void setWxappid(String wxappid) {
        this.wxappid = wxappid;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }

    public String getDownload_url() {
        // A null download_url comes back as "", never as null.
        return null == download_url ? "" : download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getMoney_all() {
        return money_all;
    }

    public void setMoney_all(double money_all) {
        this.money_all = money_all;
    }

    public double getSign_money_all() {
        return sign_money_all;
    }

    public void setSign_money_all(double sign_money_all) {
        this.sign_money_all = sign_money_all;
    }

    public String getPlenty() {
        // Never returns null; a null or empty plenty gives "".
        if(Tools.isEmpty(plenty)){
            return "";
        }
        return plenty;
    }

    public int getSign_num() {
        return sign_num;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    public void setPlenty(String plenty) {
        this.plenty = plenty;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<AdData> getList() {
        // Lazily creates and keeps an empty list, the same as getSub_task_list, getContent and
        // getRequirement.
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<AdData> list) {
        this.list = list;
    }

    public List<AdData> getSub_task_list() {
        if(sub_task_list == null){
            sub_task_list = new ArrayList<>();
        }
        return sub_task_list;
    }

    public void setSub_task_list(List<AdData> sub_task_list) {
        this.sub_task_list = sub_task_list;
    }

    public String getTitle() {
        if(Tools.isEmpty(title)){
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContent() {
        if(content == null){
            content = new ArrayList<>();
        }
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }


    public int getAdvType() {
        return advType;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public String getPackage_size() {
        return package_size;
    }

    public void setPackage_size(String package_size) {
        this.package_size = package_size;
    }

    public String getPackage_md5() {
        return package_md5;
    }

    public void setPackage_md5(String package_md5) {
        this.package_md5 = package_md5;
    }

    @Override
    public String toString() {
        // Includes originJson and the nested lists in full, so the output grows with every child
        // item.
        return "AdData{" +
                "package_size=" + package_size+
                ", is_local_app=" + is_local_app +
                ", id='" + id + '\'' +
                ", default_account_info='" + default_account_info + '\'' +
                ", account_info='" + account_info + '\'' +
                ", originJson='" + originJson + '\'' +
                ", can_play=" + can_play +
                ", logo='" + logo + '\'' +
                ", state=" + state +
                ", desc='" + desc + '\'' +
                ", task_name='" + task_name + '\'' +
                ", package_name='" + package_name + '\'' +
                ", is_ongoing=" + is_ongoing +
                ", money='" + money + '\'' +
                ", task_id='" + task_id + '\'' +
                ", util='" + util + '\'' +
                ", label=" + label +
                ", type=" + type +
                ", miniappid='" + miniappid + '\'' +
                ", miniprogramid='" + miniprogramid + '\'' +
                ", wxappid='" + wxappid + '\'' +
                ", is_exclusive='" + is_exclusive + '\'' +
                ", example=" + example +
                ", step=" + step +
                ", requirement=" + requirement +
                ", icon='" + icon + '\'' +
                ", import_info='" + import_info + '\'' +
                ", tip='" + tip + '\'' +
                ", notice='" + notice + '\'' +
                ", url='" + url + '\'' +
                ", expire=" + expire +
                ", jumpurl='" + jumpurl + '\'' +
                ", download_url='" + download_url + '\'' +
                ", duration=" + duration +
                ", money_all=" + money_all +
                ", sign_money_all=" + sign_money_all +
                ", plenty='" + plenty + '\'' +
                ", date='" + date + '\'' +
                ", start_time=" + start_time +
                ", list=" + list +
                ", name='" + name + '\'' +
                ", appkey='" + appkey + '\'' +
                ", module='" + module + '\'' +
                ", status='" + status + '\'' +
                ", color='" + color + '\'' +
                ", sign_num=" + sign_num +
                ", sub_task_list=" + sub_task_list +
                ", index=" + index +
                ", title='" + title + '\'' +
                ", content=" + content +
                ", from='" + from + '\'' +
                ", advType=" + advType +
                ", downPause=" + downPause +
                ", time=" + time +
                ", condition=" + condition +
                '}';
    }

    public String getName() {
        // Never returns null; a null or empty name gives "".
        return Tools.isEmpty(name)?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }



    /*** =========== func support ==========*/
    private boolean downPause;
    public List<String> example; // 广告示例
    public List<String> step; // 操作步骤
    public List<String> requirement; // 完成要求

    public String import_info;
    public String tip;
    public String notice;
    public String url; // 下载链接
    public int expire; // 任务到期剩余时间
    private int duration; // 观看广告时间
    private double money_all; // 累计赚
    private double sign_money_all ;
    private String plenty ; // 2 高额
    private String date ; // 列表日期
    private long start_time; // 开始时间
    private List<AdData> list;

    public String color;  // 任务背景颜色
    /**
     * Package-private, unlike its neighbours; code outside the package reaches it through
     * getSign_num and setSign_num.
     */
    int sign_num ;
    public List<AdData> sub_task_list; // 签到子任务列表

    /**
     * 是否下载暂停
     */
    public boolean isDownPause() {
        return downPause;
    }

    /**
     * Returns this so the call can be chained after setTask_id.
     */
    public AdData setDownPause(boolean downPause) {
        this.downPause = downPause;
        return this;
    }

    /*** =========== func support end==========*/
}
