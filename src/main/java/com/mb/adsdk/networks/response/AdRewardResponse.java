package com.mb.adsdk.networks.response;

/** Answer of api/ad/reward: the rewards counted in the current window and the window's limit. */
public class AdRewardResponse {
    private int count;
    private int limit;
}
