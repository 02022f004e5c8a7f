package com.mb.adsdk.networks.response;

/**
 * The server's envelope {code, msg, data} after the converters have decrypted data: code 200 is
 * success.
 */
public class ParentResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
