package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import standin.AdPlaceholder;

/**
 * Stand-in for the Kuaishou ad SDK's loader: every valid request is filled with adNum stand-in
 * ads; a posId that is not positive is refused. Results are posted on the main looper.
 */
public class KsLoadManager {
    public static final int ERROR_POS_ID = 40003;

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        List<KsRewardVideoAd> ads = fill(scene, KsRewardVideoAd::new);
        if (ads == null)
            AdPlaceholder.later(() -> listener.onError(ERROR_POS_ID, "posId 无效"));
        else
            AdPlaceholder.later(() -> listener.onRewardVideoResult(ads), () -> listener.onRewardVideoAdLoad(ads));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        List<KsInterstitialAd> ads = fill(scene, KsInterstitialAd::new);
        if (ads == null)
            AdPlaceholder.later(() -> listener.onError(ERROR_POS_ID, "posId 无效"));
        else
            AdPlaceholder.later(() -> listener.onRequestResult(ads.size()), () -> listener.onInterstitialAdLoad(ads));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (scene.posId <= 0)
            AdPlaceholder.later(() -> listener.onError(ERROR_POS_ID, "posId 无效"));
        else
            AdPlaceholder.later(() -> listener.onRequestResult(1), () -> listener.onSplashScreenAdLoad(new KsSplashScreenAd()));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        List<KsFeedAd> ads = fill(scene, () -> new KsFeedAd(scene.width));
        if (ads == null)
            AdPlaceholder.later(() -> listener.onError(ERROR_POS_ID, "posId 无效"));
        else
            AdPlaceholder.later(() -> listener.onFeedAdLoad(ads));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        List<KsDrawAd> ads = fill(scene, KsDrawAd::new);
        if (ads == null)
            AdPlaceholder.later(() -> listener.onError(ERROR_POS_ID, "posId 无效"));
        else
            AdPlaceholder.later(() -> listener.onDrawAdLoad(ads));
    }

    /** The content pages (KsContentPage, KsPageFragment) come at once, without a network round. */
    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene.posId);
    }

    public KsFeedPage loadFeedPage(KsScene scene) {
        return new KsFeedPage(scene.posId);
    }

    public KsHorizontalFeedPage loadHorizontalFeedPage(KsScene scene) {
        return new KsHorizontalFeedPage(scene.posId);
    }

    /**
     * Makes adNum ads locally with no network request, so a positive posId always gets exactly
     * adNum ads; the SDK requests them from its servers and may return fewer or none.
     */
    private static <T> List<T> fill(KsScene scene, Supplier<T> ad) {
        if (scene.posId <= 0)
            return null;
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++)
            ads.add(ad.get());
        return ads;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> list);
    }
}
