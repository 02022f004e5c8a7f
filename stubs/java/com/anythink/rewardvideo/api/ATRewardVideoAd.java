package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import standin.AdPlaceholder;

/**
 * Stand-in for the AnyThink (TopOn) SDK's reward video: a load with a placement id succeeds;
 * showing covers the activity and posts play start, reward, play end and close.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * The map is ignored here; the SDK keeps these local extras and passes them on to the ad
     * networks when loading.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void load() {
        if (TextUtils.isEmpty(placementId))
            AdPlaceholder.later(() -> listener.onRewardedVideoAdFailed(new AdError("2", "placementId 为空")));
        else
            AdPlaceholder.later(() -> listener.onRewardedVideoAdLoaded());
    }

    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(placementId);
        AdPlaceholder view = AdPlaceholder.cover(activity);
        view.setOnClickListener(v -> listener.onRewardedVideoAdPlayClicked(info));
        AdPlaceholder.later(() -> listener.onRewardedVideoAdPlayStart(info), () -> listener.onReward(info),
                () -> listener.onRewardedVideoAdPlayEnd(info), () -> {
                    view.destroy();
                    listener.onRewardedVideoAdClosed(info);
                });
    }
}
