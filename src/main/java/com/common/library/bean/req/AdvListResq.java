package com.common.library.bean.req;

import com.common.library.bean.base.BaseReq;
import com.common.library.http.tag.ReqTags;

/**
 * Shared base for list-style requests; it inherits page 1 and page_size 10 from BaseReq.
 */
@ReqTags("列表")
public class AdvListResq<T extends BaseReq> extends BaseReq<T> {

    public AdvListResq() {
        super();

    }

    /**
     * Only delegates; it exists so the result is typed as this class's T.
     */
    @Override
    public T asIsOrigin(boolean isOrigin) {
        return super.asIsOrigin(isOrigin);
    }

    @Override
    public String postfix() {
        return "";
    }

}
