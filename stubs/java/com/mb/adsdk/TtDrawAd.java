package com.mb.adsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.response.AdResponse;

import standin.AdPlaceholder;

/**
 * Stand-in for the app's Pangle draw adapter (a network that can't be had here): it shows a placeholder
 * ad and posts load and show; it never fails, so mbListener is not called.
 */
public class TtDrawAd {
    public TTNativeExpressAd nativeAd;

    public TtDrawAd(Activity activity, AdResponse adResponse, AdResponse.AdSlots adSlots, String userId, int width,
                    int height, MbDrawListener listener, MbListener mbListener) {
        nativeAd = new TTNativeExpressAd(new AdPlaceholder(activity, CodecUtil.dpToPx(activity, width),
                CodecUtil.dpToPx(activity, height)));
        View view = nativeAd.getExpressAdView();
        AdPlaceholder.later(() -> listener.onAdLoad(view, nativeAd), listener::onAdShow);
    }
}
