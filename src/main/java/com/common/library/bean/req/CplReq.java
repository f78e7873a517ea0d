package com.common.library.bean.req;

import com.common.library.http.tag.ReqTags;
import com.common.library.param.Params;

@ReqTags("cpl")
public class CplReq extends AdvListResq {

    /**
     * Stays null, and so is omitted from the JSON, unless the caller sets it.
     */
    public String from;



    @Override
    public String postfix() {

        return "/v1/api/cpl";
    }


    @Override
    public int isForm() {
        return Params.FORM;
    }


    /**
     * Always returns 4, whatever the inherited advType field holds.
     */
    @Override
    public int getAdvType() {

        return Params.CPL;
    }
}
