package com.valmedex.hbao.networds.requests;

/**
 * Body of a task claim, completion or spin. isAd 1 means with the ad (or accept), 2 without (or
 * decline); left null for a turntable spin. type is the payout channel of a withdrawal.
 */
public class TaskReceiveRequest {

    private String code;
    private Integer isAd;
    private Integer optionId;
    private Integer type;

    public TaskReceiveRequest(String code) {
        this.code = code;
    }

    public TaskReceiveRequest(String code, int isAd) {
        this.code = code;
        this.isAd = isAd;
    }

    public TaskReceiveRequest(String code, int isAd, int optionId) {
        this.code = code;
        this.isAd = isAd;
        this.optionId = optionId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
