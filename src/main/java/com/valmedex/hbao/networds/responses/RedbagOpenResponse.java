/*
 * Holds the result of opening a red bag as a double amount, a nullable ad flag and an int
 * result-type code.
 */
package com.valmedex.hbao.networds.responses;

import java.io.Serializable;

/**
 * 开红包返回
 */
public class RedbagOpenResponse implements Serializable {


    /**
     * amt : 0.05
     * isAd : true
     * resultType : 0
     */

    private double amt;
    /**
     * isAd is a boxed Boolean, so getAd can return null, and unboxing that into a boolean without
     * a check throws NullPointerException.
     */
    private Boolean isAd;
    private int resultType;

    public Boolean getAd() {
        return isAd;
    }

    public double getAmt() {
        return amt;
    }

    public int getResultType() {
        return resultType;
    }

    public void setAd(Boolean ad) {
        isAd = ad;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }
}
