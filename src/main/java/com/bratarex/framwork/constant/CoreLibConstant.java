/*
 * Holds integer codes in two nested groups. ActionCode values, spaced ten apart, tag task listener
 * and upload actions. AdType gives each ad family its own decade: the round number names the
 * family and the units after it name that family's steps.
 */
package com.bratarex.framwork.constant;

public interface CoreLibConstant {
    public interface ActionCode {
        int TASK_DOWN_LOAD_LISTENER = 60;
        int TASK_REWARD_LISTENER = 70;
        int TASK_UPLOAD_PIC = 80;
        int TASK_ASO_STATUS_LISTENER = 90;
        int TASK_ASO_CLICK_RETURN_LISTENER = 100;

    }

    /**
     * A step code is its family code plus an offset, so HIGH_TASK_DONE is 30 + 4 = 34; each family
     * has room for nine steps before it reaches the next family's code.
     */
    interface AdType {
        // 普通广告
        // CPA
        int CPA_TYPE = 10;
        //点击
        int CPA_TASK_CLICK = 11;
        int CPA_TASK_RECEIVE = 12;
        int CPA_TASK_OPEN = 13;
        int CPA_TASK_DONE = 14;
        int CPA_TASK_CLOSE = 15;
        int CPA_TASK_DOWNLOAD = 16;
        //双倍领取
        int SIGN_TYPE = 20;
        int SIGN_TASK_CLICK = 21;
        int SIGN_TASK_RECEIVE = 22;
        int SIGN_TASK_OPEN = 23;
        int SIGN_TASK_DONE = 24;
        int SIGN_TASK_CLOSE = 25;
        int SIGN_TASK_DOWNLOAD = 26;
        //高级广告
        int HIGH_TASK_TYPE = 30;
        int HIGH_TASK_CLICK = 31;
        int HIGH_TASK_RECEIVE = 32;
        int HIGH_TASK_OPEN = 33;
        int HIGH_TASK_DONE = 34;
        int HIGH_TASK_GIVE_UP = 35;
        int HIGH_TASK_DETAIL = 36;
        int HIGH_TASK_RECORD = 37;
        //微信广告
        int WECHAT_TYPE = 40;
        int WECHAT_TASK_CLICK = 41;
        int WECHAT_SIGN_TYPE = 42;

        // 超级广告
        int SUPER_TYPE = 50;
        int SUPER_TASK_CLICK = 51;
        int SUPER_TASK_RECEIVE = 52;
        int SUPER_TASK_OPEN = 53;
        int SUPER_TASK_DETAIL = 54;
        int SUPER_TASK_RECOMMEND = 55;

    }
}
