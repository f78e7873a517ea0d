package com.common.library.bean.req;

import com.common.library.http.tag.ReqTags;
import com.common.library.param.Params;

@ReqTags("上报")
public class ReportReq extends AdvListResq {

    /**
     * (必须)任务唯一ID
     */
    public String task_id;

    public String type;

    public ReportReq(String task_id, String type) {
        super();
        this.task_id = task_id;
        // A null type becomes the text "null" through concatenation.
        this.type = "" + type;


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
        return "/v1/task/report";

    }

}
