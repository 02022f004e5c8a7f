/*
 * Read-only profile of the signed-in user: ids, personal details, the linked payout accounts and
 * status codes. Fields are only read through getters; nothing here sets them.
 */
package com.valmedex.hbao.networds.responses;

/**
 * The signed-in user's profile, bindings and status (status 3 cancelled; visitorStatus 1 a visitor
 * who may browse; userTag 3 limits withdrawals).
 */
public class MineResponse {

    private String id;
    private String nickName;
    private String avatar;
    private int sex;
    private String mobile;
    private String birthday;
    private String wxOpenId;
    private String alipayId;
    /**
     * A plain int, so an unset status reads 0, matching none of the codes the class comment lists.
     */
    private int status;
    private int visitorStatus;
    /**
     * Boxed unlike the int fields, so it can be null and must be checked before it is compared as
     * a number.
     */
    private Double userTag;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public String getAlipayId() {
        return alipayId;
    }

    public int getStatus() {
        return status;
    }

    public int getVisitorStatus() {
        return visitorStatus;
    }

    public Double getUserTag() {
        return userTag;
    }
}
