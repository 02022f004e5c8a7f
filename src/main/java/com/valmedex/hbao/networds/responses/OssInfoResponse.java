/*
 * Read-only holder for the three credential values; with no constructor or setter, the fields stay
 * null unless filled reflectively, for example by a JSON parser.
 */
package com.valmedex.hbao.networds.responses;

/**
 * Temporary credentials for uploading to the object store.
 */
public class OssInfoResponse {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
