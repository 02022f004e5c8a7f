package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

import standin.AdPlaceholder;

/**
 * Stand-in for a Kuaishou reward video: showing it covers the activity with a placeholder and
 * posts play start, reward, play end and page dismiss.
 */
public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getECPM() {
        return 0;
    }

    /**
     * Ignores config and plays nothing: start, reward, end and dismiss are posted back to back,
     * unlike the SDK's timed video.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdPlaceholder view = AdPlaceholder.cover(activity);
        AdPlaceholder.later(() -> listener.onVideoPlayStart(), () -> listener.onRewardVerify(),
                () -> listener.onVideoPlayEnd(), () -> {
                    view.destroy();
                    listener.onPageDismiss();
                });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onRewardVerify(Map<String, Object> extraInfo);

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
