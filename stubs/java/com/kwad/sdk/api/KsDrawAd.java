package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.AdPlaceholder;

/** Stand-in for a Kuaishou draw (full-page video) ad: a placeholder that posts its show. */
public class KsDrawAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * A fixed 0 in this stub, unlike the SDK, which reports the loaded ad's bid price.
     */
    public int getECPM() {
        return 0;
    }

    public View getDrawView(Context context) {
        AdPlaceholder view = new AdPlaceholder(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setOnClickListener(v -> listener.onAdClicked());
        AdPlaceholder.later(listener::onAdShow);
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();
    }
}
