package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdPlaceholder;

/** Stand-in for a Kuaishou feed ad: a placeholder that posts its show; a tap closes it (dislike). */
public class KsFeedAd {
    private final int width;
    private AdInteractionListener listener;

    KsFeedAd(int width) {
        this.width = width;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getECPM() {
        return 0;
    }

    public View getFeedView(Context context) {
        AdPlaceholder view = AdPlaceholder.feed(context, width);
        view.setOnClickListener(v -> listener.onDislikeClicked());
        AdPlaceholder.later(listener::onAdShow);
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
