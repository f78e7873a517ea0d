package com.common.library.bean.base;

/**
 * 设备参数
 */
public class DeviceParams {

    /**
     * 设备厂商
     */
    private String device_vendor;

    /**
     * Plain holder with no checks; every field is null until set. When Gson writes it, the field
     * names become the JSON keys, so renaming any field changes the output.
     */
    public void setDevice_vendor(String vendor) {
        this.device_vendor = vendor;
    }

    public String getDevice_vendor() {
        return device_vendor;
    }

    /**
     * 设备品牌
     */
    private String device_brand;

    public void setDevice_brand(String brand) {
        this.device_brand = brand;
    }

    public String getDevice_brand() {
        return device_brand;
    }

    /**
     * 设备型号
     */
    private String device_model;

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_model() {
        return device_model;
    }

    /**
     * 设备类型
     */
    private String device_type;

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getDevice_type() {
        return device_type;
    }

    /**
     * 运营商
     */
    private String carrior;

    /**
     * The JSON key comes from the field name carrior, not from this method name, so the field must
     * keep that spelling.
     */
    public void setCarrior(String carrior) {
        this.carrior = carrior;
    }

    public String getCarrior() {
        return carrior;
    }

    /**
     * 网络类型
     */
    private String network_type;

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getNetwork_type() {
        return network_type;
    }

    /**
     * mac地址
     */
    private String mac;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    /**
     * imsi设备号
     */
    private String imsi;

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getImsi() {
        return imsi;
    }

    /**
     * serial_no序列号
     */
    private String serial_no;

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getSerial_no() {
        return serial_no;
    }

    /**
     * android_id--安卓参数
     */
    private String android_id;

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public String getAndroid_id() {
        return android_id;
    }

    /**
     * dpi屏幕分辨率
     */
    private String dpi;

    /**
     * Stored as text and never parsed here.
     */
    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public String getDpi() {
        return dpi;
    }

    /**
     * 屏幕尺寸，长*宽
     */
    private String screen_size;

    public void setScreen_size(String screen_size) {
        this.screen_size = screen_size;
    }

    public String getScreen_size() {
        return screen_size;
    }

    /**
     * 屏幕方向
     */
    private String orientation;

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getOrientation() {
        return orientation;
    }

    /*
       	设备Android版本
     */
    private String version;

    /**
     * The version and version_int fields are both strings; nothing here converts one or checks it
     * against the other.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    /**
     * 设备Android版本号
     */
    private String version_int;

    public void setVersion_int(String version_int) {
        this.version_int = version_int;
    }

    public String getVersion_int() {
        return version_int;
    }

}
