package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Kuaishou content SDK's horizontal feed page: the same plain playing page as
 * KsContentPage.
 */
public class KsHorizontalFeedPage {
    final KsPageFragment fragment;

    KsHorizontalFeedPage(long posId) {
        fragment = KsPageFragment.create(posId);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setVideoListener(KsContentPage.VideoListener listener) {
        fragment.videoListener = listener;
    }
}
