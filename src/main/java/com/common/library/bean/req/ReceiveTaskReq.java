package com.common.library.bean.req;

import com.common.library.http.tag.ReqTags;

/**
 * T is bound to this class, so asIsOrigin returns a ReceiveTaskReq and chaining stays typed.
 */
@ReqTags("领取任务")
public class ReceiveTaskReq extends AdvListResq<ReceiveTaskReq> {

    /**
     * (必须)任务唯一ID
     */
    public String task_id;          public String type ;

    public ReceiveTaskReq(String task_id, String from ) {
        super();
        this.task_id = task_id;
        // String concatenation turns a null from into the text "null", not an empty string.
        this.type =""+ from;

    }


    @Override
    public String postfix() {
        return "/v1/task/receive";
    }
}
