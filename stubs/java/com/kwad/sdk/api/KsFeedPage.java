package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Kuaishou content SDK's feed page: the same plain playing page as KsContentPage.
 */
public class KsFeedPage {
    final KsPageFragment fragment;

    KsFeedPage(long posId) {
        fragment = KsPageFragment.create(posId);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setVideoListener(KsContentPage.VideoListener listener) {
        fragment.videoListener = listener;
    }

    public void setPageListener(KsContentPage.PageListener listener) {
        fragment.pageListener = listener;
    }
}
