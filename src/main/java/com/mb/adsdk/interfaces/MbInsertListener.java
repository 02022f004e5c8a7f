package com.mb.adsdk.interfaces;

public interface MbInsertListener {
    void onAdShow();

    void onAdError(int code, String msg);

    /** The ad is loaded and may be shown. */
    void onAdCache();

    void onAdDismiss();
}
