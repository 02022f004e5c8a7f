/*
 * Splash events; MbSplash's own errors use 1 (empty id) and 401 (no slots).
 */
package com.mb.adsdk.interfaces;

public interface MbSplashListener {
    void onAdLoad();

    void onAdShow();

    void onAdDismiss();

    void onAdError(int code, String msg);
}
