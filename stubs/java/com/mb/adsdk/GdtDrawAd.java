package com.mb.adsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.response.AdResponse;

import standin.AdPlaceholder;

/**
 * Stand-in for the app's GDT draw adapter (a network that can't be had here): it shows a placeholder
 * ad and posts load and show; it never fails, so mbListener is not called.
 */
public class GdtDrawAd {
    public GdtDrawAd(Activity activity, AdResponse adResponse, AdResponse.AdSlots adSlots, MbDrawListener listener,
                     MbListener mbListener) {
        View view = new AdPlaceholder(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AdPlaceholder.later(() -> listener.onAdLoad(view, view), listener::onAdShow);
    }
}
