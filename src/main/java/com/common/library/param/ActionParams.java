/*
 * Serializable, mutable carrier for SDK credentials, client and service codes, an action payload
 * and an error code. Each setter returns this, so a value can be built by chaining, e.g. new
 * ActionParams().setAppId(a).setClient(1). The fields are also public and can be written directly.
 */
package com.common.library.param;

import java.io.Serializable;
import java.util.Arrays;

public class ActionParams implements Serializable {

    public String appId;
    public String appKey;
    public String cuid;
    public String channel;
    public int mClient;
    public int mService;
    /**
     * Serialization throws NotSerializableException if any element is not itself serializable.
     */
    public Object[] orign;
    /**
     * Left out of the toString output.
     */
    public int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public ActionParams setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public ActionParams setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public ActionParams setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getCuid() {
        return cuid;
    }

    public ActionParams setCuid(String cuid) {
        this.cuid = cuid;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public ActionParams setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * Getter and setter names drop the m prefix of mClient and mService.
     */
    public int getClient() {
        return mClient;
    }

    public ActionParams setClient(int client) {
        this.mClient = client;
        return this;
    }

    public int getService() {
        return mService;
    }

    public ActionParams setService(int service) {
        this.mService = service;
        return this;
    }

    public Object[] getOrign() {
        return orign;
    }

    /**
     * Stores the array reference as given, so later changes to the caller's array show through.
     */
    public ActionParams setOrign(Object[] orign) {
        this.orign = orign;
        return this;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a null orign rather than throwing, and otherwise lists
        // each element's toString.
        return "ActionParams{" +
                "appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", cuid='" + cuid + '\'' +
                ", channel='" + channel + '\'' +
                ", mClient=" + mClient +
                ", mService=" + mService +
                ", orign=" + Arrays.toString(orign) +
                '}';
    }
}
