/*
 * Holds a piggy-bank result as mutable beans: a top-level object with a code, a description, an
 * int ingot count, one PiggyBankExtDTO, one TaskResponse named star and a list of PiggyBankListDTO
 * rows. Every getter returns the stored field itself, and every setter overwrites it without
 * checks. A list passed to setPiggyBankList therefore stays shared with the caller, and edits made
 * through getPiggyBankList change that same list. Nothing is computed here, so callers read values
 * only after the object has been filled.
 */
package com.valmedex.hbao.networds.responses;

import java.util.List;

public class PiggyBankResponse {

    private String code;
    private String desc;
    /**
     * This is a primitive int, so an unset ingot reads as 0 rather than null, unlike the boxed
     * Integer counts in the nested types.
     */
    private int ingot;
    private PiggyBankExtDTO piggyBankExt;
    /**
     * This links the piggy-bank data to the task model, since a TaskResponse carries a status, an
     * optional end time and a list of TaskItemResponse entries.
     */
    private TaskResponse star;
    /**
     * The list stays null until setPiggyBankList is called, so code that loops over
     * getPiggyBankList needs a null check first.
     */
    private List<PiggyBankListDTO> piggyBankList;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getIngot() {
        return ingot;
    }

    public PiggyBankExtDTO getPiggyBankExt() {
        return piggyBankExt;
    }

    public List<PiggyBankListDTO> getPiggyBankList() {
        return piggyBankList;
    }

    public TaskResponse getStar() {
        return star;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIngot(int ingot) {
        this.ingot = ingot;
    }

    public void setPiggyBankExt(PiggyBankExtDTO piggyBankExt) {
        this.piggyBankExt = piggyBankExt;
    }

    public void setPiggyBankList(List<PiggyBankListDTO> piggyBankList) {
        this.piggyBankList = piggyBankList;
    }

    public void setStar(TaskResponse star) {
        this.star = star;
    }

    /**
     * Because the class is static, it can be created on its own without an outer PiggyBankResponse
     * instance.
     */
    public static class PiggyBankExtDTO {

        /**
         * The boxed Integer fields in this class are null when never set, so unboxing one into an
         * int without a check throws NullPointerException.
         */
        private Integer cooldown;
        private String rate;
        private Integer adNum;
        /**
         * isToday is the only primitive among these fields, so it defaults to 0 instead of null.
         */
        private int isToday;
        private Integer targetIngot;
        private Integer currentIngot;
        private Integer num;
        private String code;

        public Integer getAdNum() {
            return adNum;
        }

        public String getCode() {
            return code;
        }

        public Integer getCooldown() {
            return cooldown;
        }

        public Integer getCurrentIngot() {
            return currentIngot;
        }

        public int getIsToday() {
            return isToday;
        }

        public Integer getNum() {
            return num;
        }

        public String getRate() {
            return rate;
        }

        public Integer getTargetIngot() {
            return targetIngot;
        }

        public void setAdNum(Integer adNum) {
            this.adNum = adNum;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCooldown(Integer cooldown) {
            this.cooldown = cooldown;
        }

        public void setCurrentIngot(Integer currentIngot) {
            this.currentIngot = currentIngot;
        }

        public void setIsToday(int isToday) {
            this.isToday = isToday;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setTargetIngot(Integer targetIngot) {
            this.targetIngot = targetIngot;
        }
    }

    /**
     * Each object is one row of the piggy-bank list; the block comment below shows 0 as the sample
     * value for the first seven fields but leaves out isAudit.
     */
    public static class PiggyBankListDTO {
        /**
         * txNumber : 0
         * targetIngot : 0
         * amount : 0
         * status : 0
         * isIngot : 0
         * isAd : 0
         * optionId : 0
         */

        private Integer txNumber;
        private Integer targetIngot;
        /**
         * amount is a Double here, not a String as in the task types, so it needs no parsing for
         * arithmetic, but it is null when absent.
         */
        private Double amount;
        private Integer status;
        private Integer isIngot;
        private Integer isAd;
        private Integer optionId;
        /**
         * isAudit is a primitive, so a row that never had it set reads 0.
         */
        private int isAudit;

        public int getIsAudit() {
            return isAudit;
        }

        public void setIsAudit(int isAudit) {
            this.isAudit = isAudit;
        }

        public Double getAmount() {
            return amount;
        }

        public Integer getIsAd() {
            return isAd;
        }

        public Integer getIsIngot() {
            return isIngot;
        }

        public Integer getOptionId() {
            return optionId;
        }

        public Integer getStatus() {
            return status;
        }

        public Integer getTargetIngot() {
            return targetIngot;
        }

        public Integer getTxNumber() {
            return txNumber;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setIsAd(Integer isAd) {
            this.isAd = isAd;
        }

        public void setIsIngot(Integer isIngot) {
            this.isIngot = isIngot;
        }

        public void setOptionId(Integer optionId) {
            this.optionId = optionId;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTargetIngot(Integer targetIngot) {
            this.targetIngot = targetIngot;
        }

        public void setTxNumber(Integer txNumber) {
            this.txNumber = txNumber;
        }
    }

}
