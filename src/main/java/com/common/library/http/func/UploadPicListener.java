/*
 * Adapts the download listener contract to image uploads. Start and install do nothing, progress
 * drops the task id and file path, a failure forwards its message, and success parses the server's
 * JSON reply into an upload result.
 */
package com.common.library.http.func;

import com.common.library.util.Tools;

import org.json.JSONObject;

/**
 * Shows      : 上传图片的回调
 */

public abstract class UploadPicListener implements AdvDownloadListener {
    @Override
    public void onDownloadStart(String url) {
    }

    @Override
    public void onProgressUpdate(int percent,long total,String taskId,String filePath){
        onProgressUpdate(percent, total);
    }

    /**
     * 进度回调
     */
    public abstract void onProgressUpdate(int percent,long total);

    @Override
    public  final void installSuccess(String path) {

    }

    @Override
    public final void onDownloadFail(String msg) {
        onUploadFail(msg);
    }

    /**
     * Success needs code 200, a "data" object and a non-empty url; any other reply passes the
     * server's msg to onUploadFail.
     */
    @Override
    public final void onDownloadSuccess(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if(200 ==  code){
                JSONObject dataJSON = jsonObject.optJSONObject("data");
                if(null != dataJSON){
                    String url = dataJSON.optString("url");
                    String fileName = dataJSON.optString("name");
                    String path = dataJSON.optString("path");

                    if(Tools.isEmpty(url)){
                        onUploadFail(msg);
                    }else {
                        // Joins url, path/name and the raw reply with '#': url "u", path "p" and
                        // name "n" give "u#p/n#" followed by the full JSON.
                        onUploadSuccess(url +"#"+path+"/"+fileName+"#"+data);
                    }
                }else {
                    onUploadFail(msg);
                }
            }else{
                onUploadFail(msg);
            }
        } catch (Exception e) {
            // When the reply is not valid JSON, onUploadFail gets the raw reply text instead of a
            // message field.
            e.printStackTrace();
            onUploadFail(data);
        }
    }

    /**
     * 上传成功返回链接
     */
    public abstract void onUploadSuccess(String url);

    /**
     * 上传错误
     */
    public abstract void onUploadFail(String msg);
}
