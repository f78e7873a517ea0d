package com.common.library.bean.req;

import com.common.library.http.tag.ReqTags;

@ReqTags("上传")
public class OssUplaodReq extends AdvListResq {

    public String file;
    /**
     * With this constructor, file stays null and is left out of the JSON.
     */
    public OssUplaodReq() {
        super();

    }

    /**
     * Stores file as a string field in the JSON.
     */
    public OssUplaodReq(String file) {
        super();
        this.file = file;
    }


    @Override
    public String postfix() {

        return "/v1/common/upload";
    }
}
