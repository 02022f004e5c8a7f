package com.anythink.nativead.api;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.AdPlaceholder;

/**
 * Stand-in for the AnyThink (TopOn) SDK's native loader: a request with a placement id is filled
 * with one stand-in ad of the width given in the local extra "key_width" (pixels).
 */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra = new HashMap<>();
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        if (TextUtils.isEmpty(placementId)) {
            AdPlaceholder.later(() -> listener.onNativeAdLoadFail(new AdError("2", "placementId 为空")));
            return;
        }
        Object width = localExtra.get("key_width");
        nativeAd = new NativeAd(placementId, width instanceof Integer ? (Integer) width : 0);
        AdPlaceholder.later(listener::onNativeAdLoaded);
    }

    /** The loaded ad, handed out once. */
    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
