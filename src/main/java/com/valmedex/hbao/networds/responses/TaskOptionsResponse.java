/*
 * Describes one option under a task: a name and text, an app id and app name, icon and logo
 * strings, a time window, reward amounts and several int flags. TaskItemResponse keeps a list of
 * these in its options field. Every numeric field is a primitive int, so unset values read 0
 * rather than null, and each getter returns its field unchanged.
 */
package com.valmedex.hbao.networds.responses;

import java.io.Serializable;

public class TaskOptionsResponse implements Serializable {


    /**
     * name : sdfsd
     * txNumber : 0
     * isIngot : 0
     * optionId : 0
     * isAd : 0
     * startTime : sdfsd
     * amount : sdfsd
     * code : sdfsf
     * bean : 0
     * ingot : 0
     * remark : sdfsd
     * status : 0
     * logo : sdfsd
     */

    private String name;
    /**
     * txNumber is an int here, while PiggyBankListDTO keeps a field of the same name as a nullable
     * Integer.
     */
    private int txNumber;
    private int isIngot;
    /**
     * optionId is an int, so an option that never had an id reads 0, which cannot be told apart
     * from a real id of 0.
     */
    private int optionId;
    private int isAd;
    private String startTime;
    /**
     * amount is a String, so adding amounts requires parsing, while bean and ingot below are ints.
     */
    private String amount;
    private String code;
    private int bean;
    private int ingot;
    private String remark;
    private int status;
    /**
     * logo and icon are separate strings, and neither getter falls back to the other when one is
     * null.
     */
    private String logo;
    private String appId;
    private String icon;
    private String endTime;
    private String subTitle;
    /**
     * type, isCanTx and isDouble are int codes, and nothing in this class interprets them.
     */
    private int type;
    private String appName;
    private int isCanTx;

    public int getIsCanTx() {
        return isCanTx;
    }

    public void setIsCanTx(int isCanTx) {
        this.isCanTx = isCanTx;
    }

    /**
     * This method reads isDouble, which is declared further down; Java lets a method use a field
     * declared after it, so the order changes nothing.
     */
    public int getIsDouble() {
        return isDouble;
    }

    public void setIsDouble(int isDouble) {
        this.isDouble = isDouble;
    }

    /**
     * Although it is declared after its accessors, isDouble behaves like the other int fields and
     * starts at 0.
     */
    private int isDouble;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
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

    public String getIcon() {
        return icon;
    }

    public int getIngot() {
        return ingot;
    }

    public int getIsAd() {
        return isAd;
    }

    public int getIsIngot() {
        return isIngot;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getOptionId() {
        return optionId;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getTxNumber() {
        return txNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIngot(int ingot) {
        this.ingot = ingot;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public void setIsIngot(int isIngot) {
        this.isIngot = isIngot;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTxNumber(int txNumber) {
        this.txNumber = txNumber;
    }
}
