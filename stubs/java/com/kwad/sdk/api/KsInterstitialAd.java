package com.kwad.sdk.api;

import android.app.Activity;

import standin.AdPlaceholder;

/** Stand-in for a Kuaishou interstitial: showing it covers the activity, then posts show and close. */
public class KsInterstitialAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getECPM() {
        return 0;
    }

    /**
     * config is ignored here; the SDK applies its play settings, such as orientation and sound, to
     * the shown ad.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdPlaceholder view = AdPlaceholder.cover(activity);
        view.setOnClickListener(v -> listener.onAdClicked());
        AdPlaceholder.later(() -> listener.onAdShow(), () -> {
            view.destroy();
            listener.onAdClosed();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();
    }
}
