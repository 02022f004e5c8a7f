/*
 * Handles the result of an AnyThink native load. A successful load is stored on the loader, given
 * event and dislike listeners, rendered into a new ATNativeAdView and handed to the caller. A load
 * failure, or a missing ad, is reported to the ad server and then passed to mbListener.fail. Shows
 * and clicks are reported through loader.api and loader.tracker. A show also passes the view and
 * eCPM to flowListener.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.request.AdRequest;
import com.mb.adsdk.networks.response.AdResponse;

/**
 * Load listener of AnythinkNativeLoader: renders the loaded ad into the loader's adView, hands it
 * to the caller and reports impressions and clicks; a failure moves the slot walk on.
 */
public class NativeCallback implements ATNativeNetworkListener {
    private final AnythinkNativeLoader loader;
    private final Activity activity;
    private final AdResponse response;
    private final AdResponse.AdSlots slots;
    private final MbFlowListener flowListener;
    private final MbListener mbListener;

    public NativeCallback(AnythinkNativeLoader loader, Activity activity, AdResponse response, AdResponse.AdSlots slots,
                          MbFlowListener flowListener, MbListener mbListener) {
        this.loader = loader;
        this.activity = activity;
        this.response = response;
        this.slots = slots;
        this.flowListener = flowListener;
        this.mbListener = mbListener;
    }

    @Override
    public void onNativeAdLoaded() {
        // The ad is fetched from the loader's atNative. A null result is turned into an AdError
        // with code "101" and sent through onNativeAdLoadFail, so it gets the same report and
        // fail.
        NativeAd nativeAd = loader.atNative.getNativeAd();
        if (nativeAd == null) {
            onNativeAdLoadFail(new AdError("101", "TopOn无信息流广告"));
            return;
        }
        loader.nativeAd = nativeAd;
        // A fresh container view is made with the stored activity on each load.
        loader.adView = new ATNativeAdView(activity);
        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo info) {
                AdRequest request = new AdRequest();
                request.setShowId(response.getShowId());//显示检索ID
                request.setPlacementId(response.getId());//广告id
                request.setAdSlotId(slots.getId());//库存id
                request.setCodeNo(info.getNetworkPlacementId());
                // The server gets the eCPM × 100 as a string, while onAdShow below gets the raw
                // value. For example, 2.5 is reported as "250.0" and passed as 2.5f.
                request.setEcpm(String.valueOf(info.getEcpm() * 100.0));
                request.setAdnName(String.valueOf(info.getNetworkFirmId()));
                request.setReqId(info.getRequestId());
                loader.tracker.call(loader.api.reportCreate(request), null);
                flowListener.onAdShow(view, (float) info.getEcpm());
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo info) {
                AdRequest request = new AdRequest();
                request.setShowId(response.getShowId());//显示检索ID
                loader.tracker.call(loader.api.reportClick(request), null);
            }
        });
        // A dislike passes the view the SDK names to onAdDismiss; nothing is reported.
        nativeAd.setDislikeCallbackListener((view, info) -> flowListener.onAdDismiss(view));
        // Both listeners are attached before rendering and before the caller receives adView.
        nativeAd.renderAdContainer(loader.adView, null);
        flowListener.onAdLoad(loader.adView);
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        AdRequest request = new AdRequest();
        request.setShowId(response.getShowId());//显示检索ID
        request.setCode(String.valueOf(adError.getCode()));
        request.setCodeNo(slots.getCodeNo());
        request.setPlacementId(response.getId());
        request.setAdSlotId(slots.getId());
        request.setMessage(adError.getDesc());
        loader.tracker.call(loader.api.reportError(request), null);
        // mbListener always receives 101, while the report keeps the SDK's own code.
        mbListener.fail(101, adError.getDesc());
    }
}
