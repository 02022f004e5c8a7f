package com.valmedex.hbao.networds.responses;

/**
 * What the Alipay authorization needs: partner id, app id, target id and the server's signature.
 */
public class AlipayResponse {

    private String pid;
    private String app_id;
    private String target_id;
    private String sign;

    public String getPid() {
        return pid;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getSign() {
        return sign;
    }
}
