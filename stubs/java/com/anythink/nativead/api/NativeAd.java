package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

import standin.AdPlaceholder;

/**
 * Stand-in for an AnyThink (TopOn) native ad: rendering puts a placeholder of the requested width
 * into the container and posts the impression; a tap on it is the close button.
 */
public class NativeAd {
    private final ATAdInfo info;
    private final int width;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private AdPlaceholder view;

    NativeAd(String placementId, int width) {
        this.info = new ATAdInfo(placementId);
        this.width = width;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    /** selfRenderView: the app's own layout for the ad; the stand-in draws its placeholder. */
    public void renderAdContainer(ATNativeAdView container, View selfRenderView) {
        view = AdPlaceholder.feed(container.getContext(), width);
        container.removeAllViews();
        container.addView(view);
        view.setOnClickListener(v -> {
            if (dislikeListener != null)
                dislikeListener.onAdCloseButtonClick(container, info);
        });
        AdPlaceholder.later(() -> {
            if (eventListener != null)
                eventListener.onAdImpressed(container, info);
        });
    }

    public void destroy() {
        if (view != null)
            view.destroy();
    }
}
