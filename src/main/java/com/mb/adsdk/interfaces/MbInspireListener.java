package com.mb.adsdk.interfaces;

public interface MbInspireListener {
    void onAdShow();

    /** waitSeconds: how long the ad server asks the user to wait before the next reward, or 0. */
    void onAdError(int code, String msg, int waitSeconds);

    /** The ad is loaded and may be shown. */
    void onAdCache();

    void onAdDismiss(Boolean isReward);

    void onAdReward();
}
