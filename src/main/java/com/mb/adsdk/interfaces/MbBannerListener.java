/*
 * Events of a banner ad: loaded view, shown, dismissed, failed.
 */
package com.mb.adsdk.interfaces;

import android.view.View;

public interface MbBannerListener {
    void onAdLoad(View view);

    void onAdShow();

    void onAdDismiss();

    void onAdError(int code, String msg);
}
