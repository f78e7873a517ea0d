package com.common.library.bean.req;

import com.common.library.http.tag.ReqTags;

@ReqTags("cpa")
public class CpaReq extends AdvListResq {

    /**
     * Sent with the default paging values page 1 and page_size 10 unless the caller changes them.
     */
    @Override
    public String postfix() {
        return "/v1/task/list";
    }
}
