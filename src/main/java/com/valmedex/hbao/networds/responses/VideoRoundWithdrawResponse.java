/*
 * Seven boxed Integer fields with plain getters and setters. Every field is nullable and reads
 * null until set, so callers should check for null before unboxing to int.
 */
package com.valmedex.hbao.networds.responses;

import java.io.Serializable;

public class VideoRoundWithdrawResponse implements Serializable {
    private Integer bean;
    private Integer id;
    /**
     * Kept as Integer, not Boolean. Comparing two Integers with == compares references outside the
     * small cached range from -128 to 127, so use equals or intValue.
     */
    private Integer isViewAd;
    private Integer number;
    private Integer optionId;
    private Integer status;
    private Integer taskId;

    public Integer getBean() {
        return bean;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsViewAd() {
        return isViewAd;
    }

    public Integer getNumber() {
        return number;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setBean(Integer bean) {
        this.bean = bean;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsViewAd(Integer isViewAd) {
        this.isViewAd = isViewAd;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }
}
