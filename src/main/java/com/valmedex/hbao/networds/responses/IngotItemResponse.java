package com.valmedex.hbao.networds.responses;

/**
 * One withdrawal record: amount in yuan (null for a gem entry, which shows ingot), and the
 * transfer's status (1 in review, 2/3 paid, 4/5 failed) when it is a withdrawal.
 */
public class IngotItemResponse {

    private String name;
    private String createTime;
    private String amount;
    private int ingot;
    private Transfer transfer;

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAmount() {
        return amount;
    }

    public int getIngot() {
        return ingot;
    }

    public Transfer getTransfer() {
        return transfer;
    }

    public static class Transfer {

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
