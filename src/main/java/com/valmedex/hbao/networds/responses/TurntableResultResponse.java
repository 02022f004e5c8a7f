/*
 * Carries a single result record of boxed Integer counters, String codes and texts, and one
 * primitive int, each read and written through its own getter and setter. Unlike the other fields,
 * isIngot is an int, so it reads 0 when unset while every Integer field reads null. The class does
 * not implement Serializable, so it cannot be passed where a Serializable is required.
 */
package com.valmedex.hbao.networds.responses;

public class TurntableResultResponse {
    private Integer adMutileNum;
    private Integer bean;
    private String code;
    private String giftIcon;
    private Integer id;
    private String ingotCode;
    private Integer isAd;
    private Integer isDouble;
    private int isIngot;
    /**
     * Held as a String, not a number, and the class does no parsing, so any arithmetic needs a
     * conversion by the caller.
     */
    private String money;
    private Integer optionId;
    private String subTitle;
    private String title;
    private Integer type;

    public Integer getAdMutileNum() {
        return adMutileNum;
    }

    public Integer getBean() {
        return bean;
    }

    public String getCode() {
        return code;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public Integer getId() {
        return id;
    }

    public String getIngotCode() {
        return ingotCode;
    }

    public Integer getIsAd() {
        return isAd;
    }

    public Integer getIsDouble() {
        return isDouble;
    }

    public int getIsIngot() {
        return isIngot;
    }

    public String getMoney() {
        return money;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setAdMutileNum(Integer adMutileNum) {
        this.adMutileNum = adMutileNum;
    }

    public void setBean(Integer bean) {
        this.bean = bean;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIngotCode(String ingotCode) {
        this.ingotCode = ingotCode;
    }

    public void setIsAd(Integer isAd) {
        this.isAd = isAd;
    }

    public void setIsDouble(Integer isDouble) {
        this.isDouble = isDouble;
    }

    public void setIsIngot(int isIngot) {
        this.isIngot = isIngot;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
