/*
 * Holds one response made of coupon, counter and background fields plus a list of option entries,
 * all exposed only through getters and setters. The outer class mixes primitive ints, which
 * default to 0, with Strings and a List, which default to null. Each nested option uses boxed
 * Integer fields instead, so every numeric value on an option may be null until it is set.
 */
package com.valmedex.hbao.networds.responses;

import java.io.Serializable;
import java.util.List;

public class TurntableResponse implements Serializable {

    private String couponCode;
    private int couponNum;
    private int isAd;
    private int lotteryNumber;
    /**
     * Stored and returned by reference with no copy. It is null until setOptions runs, so check
     * for null before iterating.
     */
    private List<OptionsDTO> options;
    private String remark;
    /**
     * lotteryNumber and turnableMaxNum are separate ints, and nothing in this class ties one to
     * the other or keeps one below the other.
     */
    private int turnableMaxNum;
    private String turntableBg;

    public String getCouponCode() {
        return couponCode;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public int getIsAd() {
        return isAd;
    }

    public int getLotteryNumber() {
        return lotteryNumber;
    }

    public List<OptionsDTO> getOptions() {
        return options;
    }

    public String getRemark() {
        return remark;
    }

    public int getTurnableMaxNum() {
        return turnableMaxNum;
    }

    public String getTurntableBg() {
        return turntableBg;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public void setLotteryNumber(int lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public void setOptions(List<OptionsDTO> options) {
        this.options = options;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTurnableMaxNum(int turnableMaxNum) {
        this.turnableMaxNum = turnableMaxNum;
    }

    public void setTurntableBg(String turntableBg) {
        this.turntableBg = turntableBg;
    }

    /**
     * Every numeric getter returns Integer, so assigning a result to an int unboxes it and throws
     * NullPointerException when the field was never set. For example, int s = option.getSortBy()
     * fails on a freshly constructed OptionsDTO.
     */
    public static class OptionsDTO {
        private Integer detailId;
        private String icon;
        private Integer id;
        private Integer isDouble;
        private String name;
        private Integer optionId;
        private Integer sortBy;
        private Integer type;

        public Integer getDetailId() {
            return detailId;
        }

        public String getIcon() {
            return icon;
        }

        public Integer getId() {
            return id;
        }

        public Integer getIsDouble() {
            return isDouble;
        }

        public String getName() {
            return name;
        }

        public Integer getOptionId() {
            return optionId;
        }

        public Integer getSortBy() {
            return sortBy;
        }

        public Integer getType() {
            return type;
        }

        public void setDetailId(Integer detailId) {
            this.detailId = detailId;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsDouble(Integer isDouble) {
            this.isDouble = isDouble;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOptionId(Integer optionId) {
            this.optionId = optionId;
        }

        public void setSortBy(Integer sortBy) {
            this.sortBy = sortBy;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
