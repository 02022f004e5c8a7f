package com.mb.adsdk.networks.request;

import java.util.Map;

/** The custom data a reward video carries to the network's reward callback. */
public class AdSpireRequest {
    private String showId;
    private String userId;
    private Map<String, String> extra;

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }
}
