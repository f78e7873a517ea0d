package com.common.library.http.func;

import com.common.library.bean.resp.AdData;

public interface AdvRewardListener {

    /**
     * do task success
     *
     * @param adData
     */
    void isDoTaskSuccess(AdData adData);

    /**
     * do task fail
     *
     * @param message
     */
    void isDoTaskFail(AdData adData, String message);
}
