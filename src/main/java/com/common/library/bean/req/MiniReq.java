package com.common.library.bean.req;

import com.common.library.http.tag.ReqTags;
import com.common.library.param.Params;

@ReqTags("小程序")
public class MiniReq extends AdvListResq {

    /**
     * Both defaults are sent in the JSON even when the caller leaves them unchanged.
     */
    public int status = 0; //任务状态
    public int type = 1; //任务类型


    @Override
    public int isForm() {
        return Params.FORM;
    }


    /**
     * Always returns 3, whatever the inherited advType field holds.
     */
    @Override
    public int getAdvType() {

        return Params.MINI;
    }

    @Override
    public String postfix() {

        return "/v1/api/mini";
    }
}
