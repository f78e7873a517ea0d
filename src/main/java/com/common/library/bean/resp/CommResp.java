package com.common.library.bean.resp;

import java.io.Serializable;
import java.util.List;

public class CommResp implements Serializable {

    /**
     * Unlike AdData's list getters, this has no lazy creation, so it stays null when nothing sets
     * it.
     */
    public List<AdData> list;

}
