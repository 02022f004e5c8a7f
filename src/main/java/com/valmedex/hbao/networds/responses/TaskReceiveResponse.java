/*
 * Holds bean and ingot counts, an amount string, an ad flag, a number and an option code for a
 * received task, each returned exactly as set.
 */
package com.valmedex.hbao.networds.responses;

import java.io.Serializable;

public class TaskReceiveResponse implements Serializable {
    /**
     * The explicit = 0 initializers match Java's default for int fields, so bean, ingot, isAd and
     * number start at 0, just as option does without one.
     */
    private int bean =0;

    private int ingot =0;

    private String amount;

    private int isAd = 0;

    private int number =0;


    private int option;

    public String getAmount() {
        return amount;
    }

    public int getBean() {
        return bean;
    }

    public int getIngot() {
        return ingot;
    }

    public int getIsAd() {
        return isAd;
    }

    public int getNumber() {
        return number;
    }

    public int getOption() {
        return option;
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

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
