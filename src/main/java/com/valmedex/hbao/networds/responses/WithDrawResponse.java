/*
 * Groups a code string, a TaskResponse reference, a description and a list of withdrawal option
 * entries, each behind a getter and setter. The nested entry type mixes a Double amount, boxed
 * Integers and two Object-typed fields. Neither the outer class nor its entry type implements
 * Serializable.
 */
package com.valmedex.hbao.networds.responses;

import java.util.List;

public class WithDrawResponse {

    private String code;
    /**
     * Reuses TaskResponse from the same package. This class only stores and returns the reference
     * and never reads its contents.
     */
    private TaskResponse star;
    /**
     * Stored by reference and null until set. The getter exposes the same list, so callers can
     * modify it in place.
     */
    private List<WithdrawListDTO> withdrawConfList;
    private String withdrawDesc;

    public String getCode() {
        return code;
    }

    public TaskResponse getStar() {
        return star;
    }

    public List<WithdrawListDTO> getWithdrawConfList() {
        return withdrawConfList;
    }

    public String getWithdrawDesc() {
        return withdrawDesc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStar(TaskResponse star) {
        this.star = star;
    }

    public void setWithdrawConfList(List<WithdrawListDTO> withdrawConfList) {
        this.withdrawConfList = withdrawConfList;
    }

    public void setWithdrawDesc(String withdrawDesc) {
        this.withdrawDesc = withdrawDesc;
    }

    public static class WithdrawListDTO {
        /**
         * A Double, so it may be null and holds a binary floating-point value. Amounts such as 0.3
         * are not exact, which matters when formatting or comparing them.
         */
        private Double amount;
        /**
         * currentSignDay and signDay are independent fields, and nothing here compares them or
         * keeps one at or below the other.
         */
        private Integer currentSignDay;
        /**
         * desc and id are typed Object, so the getters return whatever was stored and callers must
         * check the runtime type before casting. A wrong cast throws ClassCastException.
         */
        private Object desc;
        private Object id;
        private Integer isAd;
        /**
         * The only primitive field in the entry, so it reads 0 when unset while the others read
         * null.
         */
        private int isAudit;
        private Integer isIngot;
        private Integer isOpen;
        private Integer optionId;
        private Integer signDay;
        private Integer txConfNumber;
        private Integer txNumber;

        public Double getAmount() {
            return amount;
        }

        public Integer getCurrentSignDay() {
            return currentSignDay;
        }

        public Object getDesc() {
            return desc;
        }

        public Object getId() {
            return id;
        }

        public Integer getIsAd() {
            return isAd;
        }

        public int getIsAudit() {
            return isAudit;
        }

        public Integer getIsIngot() {
            return isIngot;
        }

        public Integer getIsOpen() {
            return isOpen;
        }

        public Integer getOptionId() {
            return optionId;
        }

        public Integer getSignDay() {
            return signDay;
        }

        public Integer getTxConfNumber() {
            return txConfNumber;
        }

        public Integer getTxNumber() {
            return txNumber;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setCurrentSignDay(Integer currentSignDay) {
            this.currentSignDay = currentSignDay;
        }

        public void setDesc(Object desc) {
            this.desc = desc;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setIsAd(Integer isAd) {
            this.isAd = isAd;
        }

        public void setIsAudit(int isAudit) {
            this.isAudit = isAudit;
        }

        public void setIsIngot(Integer isIngot) {
            this.isIngot = isIngot;
        }

        public void setIsOpen(Integer isOpen) {
            this.isOpen = isOpen;
        }

        public void setOptionId(Integer optionId) {
            this.optionId = optionId;
        }

        public void setSignDay(Integer signDay) {
            this.signDay = signDay;
        }

        public void setTxConfNumber(Integer txConfNumber) {
            this.txConfNumber = txConfNumber;
        }

        public void setTxNumber(Integer txNumber) {
            this.txNumber = txNumber;
        }
    }
}
