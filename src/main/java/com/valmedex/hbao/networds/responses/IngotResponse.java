package com.valmedex.hbao.networds.responses;

import java.util.List;

/**
 * One page of withdrawal records, and the reason shown for a failed one.
 */
public class IngotResponse {

    private String failRemark;
    private List<IngotItemResponse> list;

    public String getFailRemark() {
        return failRemark;
    }

    public List<IngotItemResponse> getList() {
        return list;
    }
}
