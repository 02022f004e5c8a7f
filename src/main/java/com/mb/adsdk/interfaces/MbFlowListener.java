package com.mb.adsdk.interfaces;

import android.view.View;

public interface MbFlowListener {
    void onAdLoad(View view);

    void onAdDismiss(View view);

    /** ecpm: the price the network reports for this impression. */
    void onAdShow(View view, float ecpm);

    void onAdError(int code, String msg);
}
