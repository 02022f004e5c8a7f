/*
 * Reacts to the events of one kwad splash ad. Shows, clicks and show errors are reported to the ad
 * server through the loader's api and tracker, using the loader's response and slot. A show error
 * also goes to mbListener.fail. The show start, and either the end or a skip, reach
 * splashListener.
 */
package com.mb.adsdk;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.networks.request.AdRequest;

/**
 * Interaction listener of the splash ad that KsSplashLoader shows: reports the show, the click and
 * a show error to the ad server; the end of the ad, or a skip, dismisses the splash.
 */
public class SplashCallback implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    /**
     * Supplies adResponse, adSlots, api and tracker, read again at each event.
     */
    private final KsSplashLoader loader;
    private final MbListener mbListener;
    private final MbSplashListener splashListener;
    /**
     * Used only for its eCPM in the show report.
     */
    private final KsSplashScreenAd splashAd;

    public SplashCallback(KsSplashLoader loader, MbListener mbListener, MbSplashListener splashListener,
                          KsSplashScreenAd splashAd) {
        this.loader = loader;
        this.mbListener = mbListener;
        this.splashListener = splashListener;
        this.splashAd = splashAd;
    }

    @Override
    public void onAdClicked() {
        AdRequest request = new AdRequest();
        request.setShowId(loader.adResponse.getShowId());//显示检索ID
        loader.tracker.call(loader.api.reportClick(request), null);
    }

    @Override
    public void onAdShowError(int code, String extra) {
        AdRequest request = new AdRequest();
        request.setShowId(loader.adResponse.getShowId());//显示检索ID
        request.setCode(String.valueOf(code));
        request.setCodeNo(loader.adSlots.getCodeNo());
        request.setPlacementId(loader.adResponse.getId());
        request.setAdSlotId(loader.adSlots.getId());
        request.setMessage(extra);
        loader.tracker.call(loader.api.reportError(request), null);
        // After the report, the SDK's code and extra text go to mbListener.fail.
        mbListener.fail(code, extra);
    }

    @Override
    public void onAdShowEnd() {
        // The end of the ad and a skip both lead to onAdDismiss.
        splashListener.onAdDismiss();
    }

    @Override
    public void onAdShowStart() {
        AdRequest request = new AdRequest();
        request.setShowId(loader.adResponse.getShowId());//显示检索ID
        request.setPlacementId(loader.adResponse.getId());//广告id
        request.setAdSlotId(loader.adSlots.getId());//库存id
        request.setCodeNo(loader.adSlots.getCodeNo());
        // The eCPM is sent as the SDK gives it, with no scaling.
        request.setEcpm(String.valueOf(splashAd.getECPM()));
        loader.tracker.call(loader.api.reportCreate(request), null);
        splashListener.onAdShow();
    }

    @Override
    public void onSkippedAd() {
        splashListener.onAdDismiss();
    }
}
