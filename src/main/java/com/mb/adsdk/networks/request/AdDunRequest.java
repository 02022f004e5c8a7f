package com.mb.adsdk.networks.request;

/** Body of api/dun: the account a login or withdrawal uses, and the amount in fen. */
public class AdDunRequest {
    private int type;
    private String account;
    private String amount;

    public void setType(int type) {
        this.type = type;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
