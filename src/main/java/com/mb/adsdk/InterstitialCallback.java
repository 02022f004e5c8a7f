/*
 * Bridges the kwad SDK's interstitial load result to the slot walk. An error, or an empty result,
 * is reported to the ad server and then passed to mbListener.fail. A loaded ad is stored on the
 * loader and wired with an interaction listener that reports shows and clicks. The loader's api
 * and tracker carry every report. Its interstitialAd and playConfig are filled here before the
 * caller hears onAdCache.
 */
package com.mb.adsdk;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.request.AdRequest;
import com.mb.adsdk.networks.response.AdResponse;

import java.util.List;

/**
 * Load listener of KsInterstitialLoader: on success it fills the loader's interstitialAd and
 * playConfig, attaches the reporting interaction listener, then signals onAdCache; failures are
 * reported and move the slot walk on.
 */
public class InterstitialCallback implements KsLoadManager.InterstitialAdListener {
    private final KsInterstitialLoader loader;
    private final AdResponse response;
    private final AdResponse.AdSlots slots;
    private final MbListener mbListener;
    private final MbInsertListener insertListener;

    public InterstitialCallback(KsInterstitialLoader loader, AdResponse response, AdResponse.AdSlots slots,
                                MbListener mbListener, MbInsertListener insertListener) {
        this.loader = loader;
        this.response = response;
        this.slots = slots;
        this.mbListener = mbListener;
        this.insertListener = insertListener;
    }

    /**
     * Unlike the AnyThink callbacks, the SDK's own code is what mbListener.fail receives.
     */
    @Override
    public void onError(int code, String msg) {
        AdRequest request = new AdRequest();
        request.setShowId(response.getShowId());//显示检索ID
        request.setCode(String.valueOf(code));
        request.setCodeNo(slots.getCodeNo());
        request.setPlacementId(response.getId());
        request.setAdSlotId(slots.getId());
        request.setMessage(msg);
        loader.tracker.call(loader.api.reportError(request), null);
        mbListener.fail(code, msg);
    }

    /**
     * The ad count is not used; the outcome is handled in onInterstitialAdLoad.
     */
    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        // A null or empty list becomes error 101, so it takes the same report and fail path. The
        // return keeps list.get(0) from running.
        if (list == null || list.isEmpty()) {
            onError(101, "快手无插屏广告");
            return;
        }
        // Only the first ad is kept.
        loader.interstitialAd = list.get(0);
        loader.playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        // The interaction listener is attached before onAdCache, so show and click reports are
        // wired by the time the caller is told the ad is ready.
        loader.interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdRequest request = new AdRequest();
                request.setShowId(response.getShowId());//显示检索ID
                loader.tracker.call(loader.api.reportClick(request), null);
            }

            @Override
            public void onAdShow() {
                AdRequest request = new AdRequest();
                request.setShowId(response.getShowId());//显示检索ID
                request.setPlacementId(response.getId());//广告id
                request.setAdSlotId(slots.getId());//库存id
                request.setCodeNo(slots.getCodeNo());
                // The eCPM is read from the stored ad at show time and sent as the SDK gives it,
                // without the ×100 used for AnyThink reports.
                request.setEcpm(String.valueOf(loader.interstitialAd.getECPM()));
                loader.tracker.call(loader.api.reportCreate(request), null);
                insertListener.onAdShow();
            }

            @Override
            public void onAdClosed() {
                // Closing the ad only tells the caller; nothing is reported.
                insertListener.onAdDismiss();
            }
        });
        insertListener.onAdCache();
    }
}
