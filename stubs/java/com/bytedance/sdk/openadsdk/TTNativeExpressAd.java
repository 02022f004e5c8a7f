package com.bytedance.sdk.openadsdk;

import android.view.View;

import standin.AdPlaceholder;

/** Stand-in for a Pangle express ad (an ad network that can't be had here): its placeholder view. */
public class TTNativeExpressAd {
    private final AdPlaceholder view;

    public TTNativeExpressAd(AdPlaceholder view) {
        this.view = view;
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        view.destroy();
    }
}
