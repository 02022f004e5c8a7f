package com.valmedex.hbao.networds.responses;

/**
 * Answer of a login: the token and client id to store and the user's profile.
 */
public class LoginResponse {

    private String accessToken;
    private String clientId;
    private MineResponse userInfo;

    public String getAccessToken() {
        return accessToken;
    }

    public String getClientId() {
        return clientId;
    }

    public MineResponse getUserInfo() {
        return userInfo;
    }
}
