package com.common.library.bean.req;

import com.common.library.bean.base.BaseReq;
import com.common.library.http.tag.ReqTags;

@ReqTags("花样任务")
public class CheckOtherTaskReq  extends BaseReq {

    public String id;

    public CheckOtherTaskReq(){
    }

    /**
     * With the no-arg constructor, id stays null and is left out of the JSON.
     */
    public CheckOtherTaskReq(String taskId) {
        super();
        this.id = taskId;

    }


    @Override
    public String postfix() {
        return "/v1/others/is-finish";
    }

}
