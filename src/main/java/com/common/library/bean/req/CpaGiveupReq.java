package com.common.library.bean.req;

import com.common.library.http.tag.ReqTags;

@ReqTags("放弃任务")
public class CpaGiveupReq extends AdvListResq {
    /**
     * Inherits isForm 2 and the page defaults from the base classes.
     */
    @Override
    public String postfix() {
        return "/v1/task/give-up";
    }
}
