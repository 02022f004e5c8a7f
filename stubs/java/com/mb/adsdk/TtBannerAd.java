package com.mb.adsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.response.AdResponse;

import standin.AdPlaceholder;

/**
 * Stand-in for the app's Pangle banner adapter (a network that can't be had here): it shows a placeholder
 * ad and posts load and show; a tap on the ad closes it; it never fails, so mbListener is not called.
 */
public class TtBannerAd {
    public TTNativeExpressAd nativeExpressAd;

    public TtBannerAd(Activity activity, AdResponse adResponse, AdResponse.AdSlots adSlots, String userId, int width,
                      MbBannerListener listener, MbListener mbListener) {
        nativeExpressAd = new TTNativeExpressAd(AdPlaceholder.feed(activity, CodecUtil.dpToPx(activity, width)));
        View view = nativeExpressAd.getExpressAdView();
        view.setOnClickListener(v -> listener.onAdDismiss());
        AdPlaceholder.later(() -> listener.onAdLoad(view), listener::onAdShow);
    }
}
