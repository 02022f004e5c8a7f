/*
 * Six-field holder with two Strings and four ints, each paired with a getter and setter that read
 * or write the field directly. Int fields default to 0 and String fields to null, and no method
 * compares or parses versionNo.
 */
package com.valmedex.hbao.networds.responses;

import java.io.Serializable;

public class VersionResponse implements Serializable {
    private String downloadUrl;
    /**
     * An int, not a boolean. The setter accepts any value and the getter returns it as stored.
     */
    private int forceUpdate;
    private int isAd;
    private int isEarning;
    private String remark;
    private String versionNo;

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public int getForceUpdate() {
        return this.forceUpdate;
    }

    public int getIsAd() {
        return this.isAd;
    }

    public int getIsEarning() {
        return this.isEarning;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getVersionNo() {
        return this.versionNo;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public void setIsEarning(int isEarning) {
        this.isEarning = isEarning;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
