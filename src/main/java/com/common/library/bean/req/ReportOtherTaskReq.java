package com.common.library.bean.req;

import com.common.library.bean.base.BaseReq;
import com.common.library.http.tag.ReqTags;

@ReqTags("花样任务")
public class ReportOtherTaskReq  extends BaseReq {

    public String id;

    public ReportOtherTaskReq(){
    }

    /**
     * id may still be null; a null id is omitted from the JSON.
     */
    public ReportOtherTaskReq(String taskId) {
        super();
        this.id = taskId;

    }


    @Override
    public String postfix() {
        return "/v1/others/report";
    }

}
