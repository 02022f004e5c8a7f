package com.mb.adsdk;

import android.app.Activity;
import android.view.View;

import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.response.AdResponse;

import standin.AdPlaceholder;

/**
 * Stand-in for the app's TopOn (AnyThink) banner adapter (a network that can't be had here): it shows a placeholder
 * ad and posts load and show; a tap on the ad closes it; it never fails, so mbListener is not called.
 */
public class TopOnBannerAd {
    public AdPlaceholder bannerView;

    public TopOnBannerAd(Activity activity, AdResponse adResponse, AdResponse.AdSlots adSlots, int width,
                         MbBannerListener listener, MbListener mbListener) {
        bannerView = AdPlaceholder.feed(activity, CodecUtil.dpToPx(activity, width));
        View view = bannerView;
        view.setOnClickListener(v -> listener.onAdDismiss());
        AdPlaceholder.later(() -> listener.onAdLoad(view), listener::onAdShow);
    }
}
