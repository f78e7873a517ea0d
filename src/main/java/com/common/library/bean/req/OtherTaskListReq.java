package com.common.library.bean.req;

import com.common.library.bean.base.BaseReq;
import com.common.library.http.tag.ReqTags;

@ReqTags("花样任务")
public class OtherTaskListReq extends BaseReq {

    /**
     * Uses the base isForm value 2 and the base paging defaults.
     */
    @Override
    public String postfix() {
        return "/v1/others/list";
    }

}
