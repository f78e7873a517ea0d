package com.common.library.bean.req;

import com.common.library.bean.base.BaseReq;
import com.common.library.http.tag.ReqTags;
import com.common.library.param.Params;

@ReqTags("帮助")
public class HelperReq extends BaseReq {

    @Override
    public String postfix() {

        return "/common/help";
    }

    @Override
    public int isForm() {
        return Params.FORM;
    }

    /**
     * Always returns 0, whatever the inherited advType field holds.
     */
    @Override
    public int getAdvType() {

        return 0;
    }


}
