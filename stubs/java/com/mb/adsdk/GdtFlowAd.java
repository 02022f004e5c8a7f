package com.mb.adsdk;

import android.app.Activity;
import android.view.View;

import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.response.AdResponse;

import standin.AdPlaceholder;

/**
 * Stand-in for the app's GDT feed adapter (a network that can't be had here): it shows a placeholder
 * ad and posts load and show; a tap on the ad closes it; it never fails, so mbListener is not called.
 */
public class GdtFlowAd {
    public AdPlaceholder expressView;
    public AdPlaceholder flowAd;

    public GdtFlowAd(Activity activity, AdResponse adResponse, AdResponse.AdSlots adSlots, int width,
                     MbFlowListener listener, MbListener mbListener) {
        AdPlaceholder view = AdPlaceholder.feed(activity, CodecUtil.dpToPx(activity, width));
        expressView = view;
        flowAd = view;
        view.setOnClickListener(v -> listener.onAdDismiss(view));
        AdPlaceholder.later(() -> listener.onAdLoad(view), () -> listener.onAdShow(view, 0));
    }
}
