package com.mb.adsdk.interfaces;

import android.view.View;

public interface MbDrawListener {
    void onAdShow();

    /** extra: the network's ad object behind the view. */
    void onAdLoad(View view, Object extra);

    void onAdError(int code, String msg);
}
