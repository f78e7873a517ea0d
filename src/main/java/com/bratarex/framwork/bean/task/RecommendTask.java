/*
 * Groups three task lists by class: f holds CpaTask, h holds HighTaskDetail and s holds SuperTask.
 * It extends nothing, so unlike the task beans it is not Serializable.
 */
package com.bratarex.framwork.bean.task;

import java.util.List;

//推荐的任务
public class RecommendTask {

    private List<CpaTask> f;
    private List<HighTaskDetail> h;


    private List<SuperTask> s;

    public List<CpaTask> getF() {
        return f;
    }

    public void setF(List<CpaTask> f) {
        this.f = f;
    }

    public List<HighTaskDetail> getH() {
        return h;
    }

    public void setH(List<HighTaskDetail> h) {
        this.h = h;
    }

    public List<SuperTask> getS() {
        return s;
    }

    public void setS(List<SuperTask> s) {
        this.s = s;
    }
}
