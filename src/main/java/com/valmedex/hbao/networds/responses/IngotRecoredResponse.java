package com.valmedex.hbao.networds.responses;

/**
 * One gem record: title, time and amount as text.
 */
public class IngotRecoredResponse {

    private String title;
    private String createTime;
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAmount() {
        return amount;
    }
}
