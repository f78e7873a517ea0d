package com.common.library.bean.req;

import com.common.library.http.tag.ReqTags;

@ReqTags("cpa-sign")
public class CpaSignReq extends AdvListResq {

    /**
     * Returns 1, unlike CpaReq, which keeps the base value 2.
     */
    @Override
    public int isForm() {
        return 1;
    }

    @Override
    public String postfix() {

        return "/v1/task/exclusive-list";
    }
}
