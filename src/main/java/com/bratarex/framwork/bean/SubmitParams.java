/*
 * Holds two string values, an upload image and import info, as plain get/set pairs; HighTaskDetail
 * keeps same-named fields typed List<String> instead.
 */
package com.bratarex.framwork.bean;

public class SubmitParams extends BaseBean {
    String upload_img;
    String import_info;

    public String getUpload_img() {
        return upload_img;
    }

    public void setUpload_img(String upload_img) {
        this.upload_img = upload_img;
    }

    public String getImport_info() {
        return import_info;
    }

    public void setImport_info(String import_info) {
        this.import_info = import_info;
    }
}
