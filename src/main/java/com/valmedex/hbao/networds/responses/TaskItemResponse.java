/*
 * Describes one task entry: progress counters, reward amounts, time-window strings, ad flags and
 * two child lists, options and signItems. TaskResponse keeps a list of these, and each option is a
 * TaskOptionsResponse, so task data nests from TaskResponse down through the items to their
 * options. Most counters are primitive ints that read 0 when unset, while amountToIng and optionId
 * are Integers and may be null. Getters return stored values and list references unchanged, and
 * setters accept any value without checks.
 */
package com.valmedex.hbao.networds.responses;

import java.io.Serializable;
import java.util.List;

public class TaskItemResponse implements Serializable {

    /**
     * status and the other int flags in this block are raw codes, and no method here interprets
     * them.
     */
    private int status;
    private int dayClear;
    /**
     * endTime and startTime are Strings that are never parsed here, so a caller comparing them as
     * times must parse them first.
     */
    private String endTime;
    private int total;
    private int currentTotal;
    /**
     * amount and kuailingAmt are Strings, while bean, ingot and currentBean are ints, so amounts
     * and counts use different types and need different handling.
     */
    private String amount;
    private String name;
    /**
     * amountToIng is an Integer rather than an int, so it stays null when missing, and unboxing
     * it, as in amountToIng + 1, then throws NullPointerException.
     */
    private Integer amountToIng;
    private String turntableIcon;
    private int ingotRate;
    private String remark;
    private String icon;
    private int currentNum;
    private int times;
    private int spacingBean;
    private String code;
    private int bean;
    private int currentBean;
    private int ingot;
    private String kuailingAmt;
    private int isFirst;
    private int num;
    private String startTime;
    private int lockOption;
    private int isIngot;
    private int isAd;


    /**
     * 倍数
     */
    private int adMutileNum = 1;


    private String appId;
    /**
     * spacingTime and spacingBean are ints kept as given, and this class attaches no unit or range
     * check to them.
     */
    private int spacingTime;
    /**
     * Like amountToIng, optionId is null when unset, unlike TaskOptionsResponse.optionId, which is
     * an int and reads 0.
     */
    private Integer optionId;

    /**
     * Both lists are null until their setters run, and the getters return the same list objects,
     * so changes made through them reach this entry.
     */
    private List<TaskOptionsResponse> options;
    private List<TaskSignResponse> signItems;

    /**
     * This returns 1 unless the setter was called, because adMutileNum is the only int field here
     * with an initializer; every other int starts at 0.
     */
    public int getAdMutileNum() {
        return adMutileNum;
    }

    public String getAmount() {
        return amount;
    }

    public Integer getAmountToIng() {
        return amountToIng;
    }

    public String getAppId() {
        return appId;
    }

    public int getBean() {
        return bean;
    }

    public String getCode() {
        return code;
    }

    public int getCurrentBean() {
        return currentBean;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public int getCurrentTotal() {
        return currentTotal;
    }

    public int getDayClear() {
        return dayClear;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIcon() {
        return icon;
    }

    public int getIngot() {
        return ingot;
    }

    public int getIngotRate() {
        return ingotRate;
    }

    public int getIsAd() {
        return isAd;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public int getIsIngot() {
        return isIngot;
    }

    public String getKuailingAmt() {
        return kuailingAmt;
    }

    public int getLockOption() {
        return lockOption;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public List<TaskOptionsResponse> getOptions() {
        return options;
    }

    public String getRemark() {
        return remark;
    }

    public List<TaskSignResponse> getSignItems() {
        return signItems;
    }

    public int getSpacingBean() {
        return spacingBean;
    }

    public int getSpacingTime() {
        return spacingTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getTimes() {
        return times;
    }

    public int getTotal() {
        return total;
    }

    public String getTurntableIcon() {
        return turntableIcon;
    }

    /**
     * This overwrites the default of 1, and since there is no check, passing 0 or a negative
     * number is stored as given.
     */
    public void setAdMutileNum(int adMutileNum) {
        this.adMutileNum = adMutileNum;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountToIng(Integer amountToIng) {
        this.amountToIng = amountToIng;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrentBean(int currentBean) {
        this.currentBean = currentBean;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setCurrentTotal(int currentTotal) {
        this.currentTotal = currentTotal;
    }

    public void setDayClear(int dayClear) {
        this.dayClear = dayClear;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIngot(int ingot) {
        this.ingot = ingot;
    }

    public void setIngotRate(int ingotRate) {
        this.ingotRate = ingotRate;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public void setIsIngot(int isIngot) {
        this.isIngot = isIngot;
    }

    public void setKuailingAmt(String kuailingAmt) {
        this.kuailingAmt = kuailingAmt;
    }

    public void setLockOption(int lockOption) {
        this.lockOption = lockOption;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public void setOptions(List<TaskOptionsResponse> options) {
        this.options = options;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSignItems(List<TaskSignResponse> signItems) {
        this.signItems = signItems;
    }

    public void setSpacingBean(int spacingBean) {
        this.spacingBean = spacingBean;
    }

    public void setSpacingTime(int spacingTime) {
        this.spacingTime = spacingTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTurntableIcon(String turntableIcon) {
        this.turntableIcon = turntableIcon;
    }
}
