package com.common.library.bean.req;

import com.common.library.http.tag.ReqTags;
import com.common.library.param.Params;

@ReqTags("cpa-sign")
public class CpaSignReq extends AdvListResq {

    /**
     * Returns 1, unlike CpaReq, which keeps the base value 2.
     */
    @Override
    public int isForm() {
        return Params.FORM;
    }

    @Override
    public String postfix() {

        return "/v1/task/exclusive-list";
    }
}
