package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the AnyThink (TopOn) SDK's impression info: the stand-in fills every ad itself, so
 * the network unit is the placement, the network firm 0 and the price 0.
 */
public class ATAdInfo {
    private final String placementId;
    private final String requestId = UUID.randomUUID().toString();

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public double getEcpm() {
        return 0;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getRequestId() {
        return requestId;
    }

    public Map<String, Object> getExtInfoMap() {
        return new HashMap<>();
    }
}
