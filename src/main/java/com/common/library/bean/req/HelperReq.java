package com.common.library.bean.req;

import com.common.library.bean.base.BaseReq;
import com.common.library.http.tag.ReqTags;

@ReqTags("帮助")
public class HelperReq extends BaseReq {

    @Override
    public String postfix() {

        return "/common/help";
    }

    @Override
    public int isForm() {
        return 1;
    }

    /**
     * Always returns 0, whatever the inherited advType field holds.
     */
    @Override
    public int getAdvType() {

        return 0;
    }


}
