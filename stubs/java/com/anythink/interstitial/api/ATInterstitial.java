package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import standin.AdPlaceholder;

/**
 * Stand-in for the AnyThink (TopOn) SDK's interstitial: a load with a placement id succeeds;
 * showing covers the activity and posts show and close.
 */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(placementId))
            AdPlaceholder.later(() -> listener.onInterstitialAdLoadFail(new AdError("2", "placementId 为空")));
        else
            AdPlaceholder.later(() -> listener.onInterstitialAdLoaded());
    }

    /**
     * Shows even if no load has succeeded, unlike the SDK, which shows only an ad it has loaded
     * and cached.
     */
    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(placementId);
        AdPlaceholder view = AdPlaceholder.cover(activity);
        view.setOnClickListener(v -> listener.onInterstitialAdClicked(info));
        AdPlaceholder.later(() -> listener.onInterstitialAdShow(info), () -> {
            view.destroy();
            listener.onInterstitialAdClose(info);
        });
    }
}
