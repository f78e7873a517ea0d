package com.common.library.bean.req;

import com.common.library.bean.base.BaseReq;
import com.common.library.http.tag.ReqTags;
import com.common.library.param.Params;

@ReqTags("cpl-detail")
public class CplDetailReq extends BaseReq {

    /**
     * 任务唯一ID
     */
    public String task_id;

    public String from;


    /**
     * The constructor leaves from as null, so it is omitted from the JSON unless assigned.
     */
    public CplDetailReq(String task_id){
        this.task_id = task_id;
    }


    /**
     * Returns 1, in line with the other cpl requests.
     */
    @Override
    public int isForm() {
        return Params.FORM;
    }

    @Override
    public String postfix() {
            return "/v1/api/cpl-detail";
    }
}
