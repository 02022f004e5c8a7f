/*
 * Turns the AnyThink SDK's interstitial events into ad server reports and caller callbacks. A load
 * or a close goes straight to insertListener. A failure, a show or a click first builds an
 * AdRequest from response and slots, then sends it with loader.tracker through loader.api. The
 * loader owns that api and tracker, so every report here goes through the service it created.
 */
package com.mb.adsdk;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.request.AdRequest;
import com.mb.adsdk.networks.response.AdResponse;

/**
 * Listener of AnythinkInterstitialLoader's ad: reports to the ad server and hands the events to
 * the caller; a load failure moves the slot walk on through mbListener.
 */
public class InsertCallback implements ATInterstitialListener {
    private final AnythinkInterstitialLoader loader;
    private final MbInsertListener insertListener;
    private final AdResponse response;
    private final AdResponse.AdSlots slots;
    private final MbListener mbListener;

    public InsertCallback(AnythinkInterstitialLoader loader, MbInsertListener insertListener, AdResponse response,
                          AdResponse.AdSlots slots, MbListener mbListener) {
        this.loader = loader;
        this.insertListener = insertListener;
        this.response = response;
        this.slots = slots;
        this.mbListener = mbListener;
    }

    @Override
    public void onInterstitialAdLoaded() {
        insertListener.onAdCache();
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        AdRequest request = new AdRequest();
        request.setShowId(response.getShowId());//显示检索ID
        // The SDK's own error code goes to the server, but mbListener.fail below always gets 101
        // whatever the SDK reported.
        request.setCode(String.valueOf(adError.getCode()));
        request.setCodeNo(slots.getCodeNo());
        request.setPlacementId(response.getId());
        request.setAdSlotId(slots.getId());
        request.setMessage(adError.getDesc());
        loader.tracker.call(loader.api.reportError(request), null);
        mbListener.fail(101, adError.getDesc());
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo info) {
        AdRequest request = new AdRequest();
        request.setShowId(response.getShowId());//显示检索ID
        request.setPlacementId(response.getId());//广告id
        request.setAdSlotId(slots.getId());//库存id
        // The code number comes from the SDK's ad info here, unlike the error report, which uses
        // slots.getCodeNo().
        request.setCodeNo(info.getNetworkPlacementId());
        // The eCPM is multiplied by 100 before it becomes a string, so 1.5 is sent as "150.0".
        request.setEcpm(String.valueOf(info.getEcpm() * 100.0));
        request.setAdnName(String.valueOf(info.getNetworkFirmId()));
        request.setReqId(info.getRequestId());
        loader.tracker.call(loader.api.reportCreate(request), null);
        insertListener.onAdShow();
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo info) {
        AdRequest request = new AdRequest();
        request.setShowId(response.getShowId());//显示检索ID
        // A click report carries only the show id.
        loader.tracker.call(loader.api.reportClick(request), null);
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo info) {
        insertListener.onAdDismiss();
    }
}
