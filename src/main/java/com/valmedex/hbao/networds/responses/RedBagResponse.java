package com.valmedex.hbao.networds.responses;

/**
 * Holds one red-bag entry: a times label, an id, an int bean amount, an int status code, and two
 * boolean flags, isDouble and isAd.
 */
public class RedBagResponse {
    /**
     * times : 今日剩余
     * id : sdfsd
     * bean : 20
     * status : 0
     * isDouble : true
     */

    private String times;
    private String id;
    private int bean;
    private int status;
    private boolean isDouble;


    /**
     * The accessors follow the isAd()/setAd pattern, so by JavaBeans naming the property is called
     * ad rather than isAd.
     */
    private boolean isAd;

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public int getBean() {
        return bean;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTimes() {
        return times;
    }

    /**
     * isDouble() and isIsDouble() read the same field, and setDouble and setIsDouble write it, so
     * code using either pair of names sees one shared value.
     */
    public boolean isDouble() {
        return isDouble;
    }

    public boolean isIsDouble() {
        return isDouble;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    public void setDouble(boolean aDouble) {
        isDouble = aDouble;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDouble(boolean isDouble) {
        this.isDouble = isDouble;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
