package com.mb.adsdk.networks.response;

import java.util.List;

/**
 * A placement: the show id of this request and the slots to try in order. wait is set (seconds)
 * when the ad server asks the user to wait before the next reward video.
 */
public class AdResponse {
    private String id;
    private String showId;
    private int wait;
    private List<AdSlots> adSlots;

    public String getId() {
        return id;
    }

    public String getShowId() {
        return showId;
    }

    public int getWait() {
        return wait;
    }

    public List<AdSlots> getAdSlots() {
        return adSlots;
    }

    /** One network's ad unit: adUnion is an AdEnum code, codeNo the network's unit id. */
    public static class AdSlots {
        private String id;
        private int adUnion;
        private String codeNo;
        private String appId;

        public String getId() {
            return id;
        }

        public int getAdUnion() {
            return adUnion;
        }

        public String getCodeNo() {
            return codeNo;
        }

        public String getAppId() {
            return appId;
        }
    }
}
