/*
 * Mutable holder for five int values and one name string, each reached through a matching getter
 * and setter with no checks. Because the counters are primitive int, an unset field reads as 0
 * rather than null, so callers cannot tell an absent value from a zero.
 */
package com.valmedex.hbao.networds.responses;

import java.io.Serializable;

public class TaskSignResponse implements Serializable {
    private int bean;
    private int day;
    private int giveStatus;
    private int ingot;
    /**
     * Kept as an int rather than a boolean, and the class places no limit on its range, so any int
     * stored here is returned unchanged.
     */
    private int isSign;
    private String name;

    public int getBean() {
        return bean;
    }

    public int getDay() {
        return day;
    }

    public int getGiveStatus() {
        return giveStatus;
    }

    public int getIngot() {
        return ingot;
    }

    public int getIsSign() {
        return isSign;
    }

    public String getName() {
        return name;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setGiveStatus(int giveStatus) {
        this.giveStatus = giveStatus;
    }

    public void setIngot(int ingot) {
        this.ingot = ingot;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public void setName(String name) {
        this.name = name;
    }
}
