/*
 * Holds the fields of one ad report, filled through setters only, so a field never set stays null
 * in the object. MbInspire's reward report sets showId, placementId, adSlotId and codeNo from the
 * placement and the slot being shown.
 */
package com.mb.adsdk.networks.request;

/** Body of the ad reports (click, show, create, reward, error). */
public class AdRequest {
    /**
     * The placement request's show id, from AdResponse.getShowId.
     */
    private String showId;
    private String placementId;
    /**
     * The id of the AdSlots entry that served the ad.
     */
    private String adSlotId;
    /**
     * The network's unit id, as in AdSlots.getCodeNo.
     */
    private String codeNo;
    private String code;
    private String message;
    private String ecpm;
    private String adnName;
    private String reqId;
    private String gmCodeNo;

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    public void setCodeNo(String codeNo) {
        this.codeNo = codeNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setAdnName(String adnName) {
        this.adnName = adnName;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setGmCodeNo(String gmCodeNo) {
        this.gmCodeNo = gmCodeNo;
    }
}
