package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Kuaishou content SDK's short-video page (an outside content service that can't
 * be had here): a plain page that plays its items one after another (KsPageFragment) and reports
 * them to the listeners.
 */
public class KsContentPage {
    final KsPageFragment fragment;

    KsContentPage(long posId) {
        fragment = KsPageFragment.create(posId);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setVideoListener(VideoListener listener) {
        fragment.videoListener = listener;
    }

    public void setPageListener(PageListener listener) {
        fragment.pageListener = listener;
    }

    public void setVideoBtnClickListener(KsVideoBtnClickListener listener) {
        fragment.btnListener = listener;
    }

    /** One video of the page; videoDuration in milliseconds. */
    public static class ContentItem {
        public String id;
        public int position;
        public long videoDuration;

        @Override
        public String toString() {
            return "ContentItem{id='" + id + "', position=" + position + ", videoDuration=" + videoDuration + "}";
        }
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface KsVideoBtnClickListener {
        void onClickLikeBtn(int position, boolean isLike);

        void onCommentsClick(int position);

        void onAvatarClick(int position);
    }
}
