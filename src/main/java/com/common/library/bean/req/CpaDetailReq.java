package com.common.library.bean.req;

import com.common.library.bean.base.BaseReq;
import com.common.library.http.tag.ReqTags;
import com.common.library.param.Params;

@ReqTags("高额")
public class CpaDetailReq extends BaseReq {

   public String task_id;

    /**
     * There is no no-arg constructor, so the caller always supplies task_id, which may still be
     * null.
     */
    public CpaDetailReq(String task_id){
        this.task_id = task_id;
    }

    /**
     * Returns 1 in place of the base default 2.
     */
    @Override
    public int isForm() {
        return Params.FORM;
    }

    @Override
    public String postfix() {
        return "/v1/task/info";
    }
}
