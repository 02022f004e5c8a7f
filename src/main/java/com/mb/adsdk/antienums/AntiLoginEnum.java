package com.mb.adsdk.antienums;

/** The account kind a risk check (MbVolcano) is about; the ad server uses the same codes. */
public enum AntiLoginEnum {
    Mobile(1),
    Wechat(2),
    Alipay(3);

    private final int code;

    AntiLoginEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
