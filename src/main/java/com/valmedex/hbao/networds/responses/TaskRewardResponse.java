/*
 * Holds one reward as an int bean count, a String amount and an int ingot count.
 */
package com.valmedex.hbao.networds.responses;

import java.io.Serializable;

public class TaskRewardResponse implements Serializable {

    /**
     * amount = 0.10
     * ingot = 500
     */
    private int bean;
    /**
     * Keeping amount as a String preserves a value such as 0.10 with its trailing zero, whereas a
     * double would print it as 0.1.
     */
    private String amount;
    private int ingot;

    public String getAmount() {
        return amount;
    }

    public int getBean() {
        return bean;
    }


    public int getIngot() {
        return ingot;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    public void setIngot(int ingot) {
        this.ingot = ingot;
    }
}
