/*
 * Wraps a list of TaskItemResponse entries together with an int status and an optional end time;
 * PiggyBankResponse holds one of these as star.
 */
package com.valmedex.hbao.networds.responses;

import java.io.Serializable;
import java.util.List;

public class TaskResponse implements Serializable {

    private int status;
    /**
     * taskEndTime is an Integer, so getTaskEndTime returns null when no end time was set, and
     * unboxing that into an int throws NullPointerException.
     */
    private Integer taskEndTime;
    private List<TaskItemResponse> list;

    public List<TaskItemResponse> getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public Integer getTaskEndTime() {
        return taskEndTime;
    }

    public void setList(List<TaskItemResponse> list) {
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskEndTime(Integer taskEndTime) {
        this.taskEndTime = taskEndTime;
    }
}
