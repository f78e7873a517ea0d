package com.common.library.bean.req;

import com.common.library.bean.base.BaseReq;
import com.common.library.http.tag.ReqTags;

@ReqTags("配置")
public class ConfigReq extends BaseReq {
    /**
     * Does not override isForm, so it uses the base value 2.
     */
    @Override
    public String postfix() {
            return "/v1/media/config";
    }
}
