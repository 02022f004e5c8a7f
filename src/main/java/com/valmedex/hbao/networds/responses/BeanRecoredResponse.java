package com.valmedex.hbao.networds.responses;

/**
 * One coin record: what it was for, when, and the coins as text ("+100").
 */
public class BeanRecoredResponse {

    private String name;
    private String createTime;
    private String bean;

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getBean() {
        return bean;
    }
}
