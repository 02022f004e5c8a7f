package com.mb.adsdk.networks.response;

/**
 * The server's envelope {code, msg, data} as it arrives: data is still the encrypted string, which
 * the converters replace with the decrypted JSON before the typed parse.
 */
public class RelevantResponse {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
