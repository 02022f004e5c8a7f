/*
 * Holds an account snapshot: a balance kept as a String, int ingot and bean counts with a rate for
 * each, and an id. No conversion happens here, so the balance comes back exactly as it was set.
 */
package com.valmedex.hbao.networds.responses;

public class TaskAcountResponse {

    private String balance;
    private int ingot;
    private String id;
    private int bean;
    /**
     * ingotRate and beanRate are plain ints stored as given; no method in this class applies them
     * to the ingot or bean counts.
     */
    private int ingotRate;
    private int beanRate;

    public String getBalance() {
        return balance;
    }

    public int getBean() {
        return bean;
    }

    public int getBeanRate() {
        return beanRate;
    }

    public String getId() {
        return id;
    }

    public int getIngot() {
        return ingot;
    }

    public int getIngotRate() {
        return ingotRate;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    public void setBeanRate(int beanRate) {
        this.beanRate = beanRate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIngot(int ingot) {
        this.ingot = ingot;
    }

    public void setIngotRate(int ingotRate) {
        this.ingotRate = ingotRate;
    }
}
