package com.common.library.bean.req;

import com.common.library.http.tag.ReqTags;

@ReqTags("验证码")
public class SendCodeReq extends AdvListResq {



    /**
     * (必须)手机
     */
    public String phone;



    /**
     * phone is null unless assigned after construction, and a null phone is left out of the JSON.
     */
    @Override
    public String postfix() {
        return "/v1/task/send-code";

    }

}
