/*
 * Holds one result record that mixes boxed Integer fields, which read null until set, with three
 * primitive ints, isIngot, optionId and second, which read 0. Each field has a plain getter and
 * setter that store and return the value unchanged.
 */
package com.valmedex.hbao.networds.responses;

import java.io.Serializable;

public class VideoRoundResponse implements Serializable {
    private Integer adMutileNum;
    private Integer bean;
    private String code;
    private Integer id;
    private Integer isAd;
    private Integer isDouble;
    private Integer isHide;
    private int isIngot;
    /**
     * optionId is an int here while TurntableResultResponse keeps it as an Integer. Copying that
     * class's value into setOptionId unboxes it and throws NullPointerException when the source
     * value is null.
     */
    private int optionId;
    /**
     * A primitive count with no unit enforced by this class, so a negative value is stored as
     * given.
     */
    private int second;
    private Integer status;
    private String title;

    public Integer getAdMutileNum() {
        return adMutileNum;
    }

    public Integer getBean() {
        return bean;
    }

    public String getCode() {
        return code;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsAd() {
        return isAd;
    }

    public Integer getIsDouble() {
        return isDouble;
    }

    public Integer getIsHide() {
        return isHide;
    }

    public int getIsIngot() {
        return isIngot;
    }

    public int getOptionId() {
        return optionId;
    }

    public int getSecond() {
        return second;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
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

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsAd(Integer isAd) {
        this.isAd = isAd;
    }

    public void setIsDouble(Integer isDouble) {
        this.isDouble = isDouble;
    }

    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }

    public void setIsIngot(int isIngot) {
        this.isIngot = isIngot;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
