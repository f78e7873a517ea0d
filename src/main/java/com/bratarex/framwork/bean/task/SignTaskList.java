/*
 * Wraps two CpaTask lists, today and tomorrow; extending BaseTask also gives it every base task
 * field and the progress status.
 */
package com.bratarex.framwork.bean.task;

import java.util.List;

public class SignTaskList extends BaseTask {


    private List<CpaTask> today;

    private List<CpaTask> tomorrow;

    public List<CpaTask> getToday() {
        return today;
    }

    public void setToday(List<CpaTask> today) {
        this.today = today;
    }

    public List<CpaTask> getTomorrow() {
        return tomorrow;
    }

    public void setTomorrow(List<CpaTask> tomorrow) {
        this.tomorrow = tomorrow;
    }
}
