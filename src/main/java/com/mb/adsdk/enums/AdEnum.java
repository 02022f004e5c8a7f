package com.mb.adsdk.enums;

/** The ad networks a slot may name in adUnion; the ad server uses the same codes. */
public enum AdEnum {
    Pangolin(1),
    Translate(2),
    KuaiS(3),
    GroMore(4),
    TranslateG(5),
    TopOn(6);

    private final int code;

    AdEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
