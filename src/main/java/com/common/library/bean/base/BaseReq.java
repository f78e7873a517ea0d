package com.common.library.bean.base;

import com.common.library.hosthelper.HostHelper;
import com.common.library.http.func.BaseHead;
import com.common.library.http.tag.ReqTags;
import com.common.library.param.Params;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 请求基类
 */
@ReqTags("")
public abstract class BaseReq<T extends BaseReq> implements Serializable {
    /**
     * Every non-transient field, private ones included, becomes a JSON key in toString, so
     * renaming a field changes its key.
     */
    public boolean isEncrypt = true;
    public  String cid = "";
    public String cuid = "";
    public String imei = "";
    public String appkey = "";
    /**
     * 页码
     */
    public int page = 1;
    /**
     * 每页显示条数
     */
    public int page_size = 10;
    /**
     * Transient fields are left out of both the Gson output and Java serialization.
     */
    public transient String params;

    public   transient boolean origin = true;

    /**
     * The cast is unchecked and only holds when T is the concrete class, as in ReceiveTaskReq.
     */
    public T asIsOrigin(boolean isOrigin){
        this.origin = isOrigin;
        return (T) this;
    }

    public transient String mRequestType = "";

    public transient int advType ;
    /**
     * CplReq, MiniReq and HelperReq override this with fixed values and ignore advType.
     */
    public int getAdvType(){
        return advType;
    }

    public String channel = "";
    /**
     * 设备参数
     */
    public DeviceParams device_params = BaseHead.getDeviceParams();
    /**
     * sdk版本
     */
    private String sdk_version = "" + HostHelper.getInstance().getSdkVersion();
    /**
     * 设备状态参数
     */
    private String device_status = HostHelper.getInstance().getDeviceStatusParams();
    /**
     * 上报OAID
     */
    private String oaid = HostHelper.getInstance().getOaid();
    /**
     * 随机字符串
     */
    public String nonce;

    public abstract String postfix();  //获取对应的链接后缀

    @Override
    public final String toString() {
        // Declared final, so every request renders the same way; Gson's default settings omit null
        // fields.
        return new Gson().toJson(this);
    }

    public String getDevice_status() {
        return device_status;
    }

    public void setDevice_status(String device_status) {
        this.device_status = device_status;
    }

    /**
     * 请求提交方式，默认返回 2
     */
    public int isForm() {

        return Params.JSON;
    }

    public boolean isPostfix() {

        return true;
    }
}
