package com.valmedex.hbao.networds.responses;

/**
 * How many users take part, in units of ten thousand.
 */
public class AccountTotalResponse {

    private String dau;

    public String getDau() {
        return dau;
    }
}
