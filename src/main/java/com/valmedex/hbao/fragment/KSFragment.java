/*
 * Shows one page loaded through the KsAdSDK load manager inside this fragment's container, and
 * turns that page's playback callbacks into Begin and End video reports through TaskApi. initView
 * reads the codeNo and advType arguments and keeps the parent if it is a FullFragment. loadData
 * builds a KsScene from codeNo, and createPage picks a feed, horizontal or content page by
 * advType, attaches listeners and returns the SDK fragment for a child transaction. All listeners
 * share currentItem and playing, so a Begin is sent only when playing turns true and an End only
 * when it turns false; content pages also start and stop FullFragment's timers.
 */
package com.valmedex.hbao.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valmedex.hbao.R;
import com.valmedex.hbao.databinding.FragmentKsBinding;
import com.valmedex.hbao.fragment.base.BaseFragment;
import com.valmedex.hbao.utils.SystemOutClass;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsFeedPage;
import com.kwad.sdk.api.KsHorizontalFeedPage;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdvType;
import unnamed.ContentType;
import unnamed.PlayEvent;
import unnamed.TaskApi;

public class KSFragment extends BaseFragment {

    public FragmentKsBinding binding;
    public String codeNo;
    /**
     * Chooses the page kind in createPage; any value that matches none of the five feed or three
     * horizontal AdvType types gets a content page.
     */
    public int advType;
    /**
     * createPage appends every page it makes to the list for its kind, and nothing in this class
     * removes entries, so each loadData call adds one.
     */
    public final List<KsFeedPage> feedPages = new ArrayList<>();
    public final List<KsContentPage> contentPages = new ArrayList<>();
    public final List<KsHorizontalFeedPage> horizontalPages = new ArrayList<>();
    /**
     * Set only by onVideoPlayStart, but every report reads id and duration from here rather than
     * from the callback argument, so pause, completion, resume and page leave report whichever
     * item last started.
     */
    public KsContentPage.ContentItem currentItem;
    /**
     * Shared by every listener of every page and used to pair reports. Example: start, resume,
     * pause sends one Begin (at start, since resume sees playing already true) and one End (at
     * pause).
     */
    public boolean playing = false;
    /**
     * Null unless the parent is a FullFragment; only content-page callbacks use it, each behind a
     * null check.
     */
    public FullFragment fullFragment;

    @Override
    public void initView() {
        // A missing "codeNo" becomes "", and loadData parses this with Long.parseLong, so the
        // argument must hold a decimal number.
        codeNo = getArguments().getString("codeNo", "");
        advType = getArguments().getInt("advType", 0);
        // Any other parent, or none, leaves fullFragment null, and content pages then report
        // without driving timers.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof FullFragment) {
            fullFragment = (FullFragment) parentFragment;
        }
    }

    @Override
    public void loadData() {
        KsScene scene = new KsScene.Builder(Long.parseLong(codeNo)).build();
        if (scene != null) {
            // replace swaps out whatever page is in R.id.container, so after a repeated loadData
            // only the newest page is shown. commitAllowingStateLoss lets the commit run even
            // after state was saved, but the change can then be lost when the fragment is
            // restored.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, createPage(advType, scene))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentKsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Five feed types give a feed page, three horizontal types a horizontal page, and anything
     * else a content page. Each branch loads through the SDK load manager, records the page, and
     * attaches listeners before returning its fragment, so callbacks are in place before the
     * fragment is added.
     */
    public final Fragment createPage(int advType, KsScene kuaiShouScene) {
        if (advType == AdvType.BigMangFeed.getType() ||
                advType == AdvType.DoubleFeed.getType() ||
                advType == AdvType.SmallManyFeed.getType() ||
                advType == AdvType.SingleFeed.getType() ||
                advType == AdvType.SmallDoubleFeed.getType()) {
            KsFeedPage feedPage = KsAdSDK.getLoadManager().loadFeedPage(kuaiShouScene);
            feedPages.add(feedPage);
            setupFeedPage(feedPage);
            return feedPage.getFragment();
        } else if (advType == AdvType.BigHorizontal.getType() ||
                advType == AdvType.HorizontalImage.getType() ||
                advType == AdvType.HorizontalVideo.getType()) {
            KsHorizontalFeedPage horizontalFeedPage = KsAdSDK.getLoadManager().loadHorizontalFeedPage(kuaiShouScene);
            horizontalPages.add(horizontalFeedPage);
            setupHorizontalPage(horizontalFeedPage);
            return horizontalFeedPage.getFragment();
        } else {
            KsContentPage contentPage = KsAdSDK.getLoadManager().loadContentPage(kuaiShouScene);
            contentPages.add(contentPage);
            setupContentPage(contentPage);
            return contentPage.getFragment();
        }
    }

    public final void setupContentPage(KsContentPage contentPage) {
        contentPage.setVideoListener(new KsContentPage.VideoListener() {

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                // Stored on every start, even while playing is already true. A start for a new
                // item while the last never ended therefore moves currentItem but sends no Begin
                // for it.
                currentItem = contentItem;
                if (!playing) {
                    playing = true;
                    // videoDuration is divided by 1000 before it is sent as text, together with
                    // the Begin event and the KsVideo content type.
                    TaskApi.reportVideoEvent(currentItem.id,
                            PlayEvent.Begin.getType(), ContentType.KsVideo.getType(), String.valueOf(currentItem.videoDuration / 1000));
                }

                // The parent's progress timer starts on every start and resume, whether or not a
                // Begin was sent.
                if (fullFragment != null) {
                    fullFragment.startProgressTimer();
                }
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                // Resume leaves currentItem as the last start set it, so this Begin names that
                // item.
                if (!playing) {
                    playing = true;
                    TaskApi.reportVideoEvent(currentItem.id,
                            PlayEvent.Begin.getType(), ContentType.KsVideo.getType(), String.valueOf(currentItem.videoDuration / 1000));
                }

                if (fullFragment != null) {
                    fullFragment.startProgressTimer();
                }
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                if (playing) {
                    playing = false;
                    TaskApi.reportVideoEvent(currentItem.id,
                            PlayEvent.End.getType(), ContentType.KsVideo.getType(), String.valueOf(currentItem.videoDuration / 1000));
                }

                if (fullFragment != null) {
                    // Pause and completion both stop the parent's timers even when no End was
                    // sent.
                    fullFragment.stopTimers();
                }
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {

            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                if (playing) {
                    playing = false;
                    TaskApi.reportVideoEvent(currentItem.id,
                            PlayEvent.End.getType(), ContentType.KsVideo.getType(), String.valueOf(currentItem.videoDuration / 1000));
                }

                if (fullFragment != null) {
                    fullFragment.stopTimers();
                }
            }
        });

        contentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                // Leaving a page closes an open play with End but leaves FullFragment's timers
                // running.
                if (playing) {
                    playing = false;
                    TaskApi.reportVideoEvent(currentItem.id,
                            PlayEvent.End.getType(), ContentType.KsVideo.getType(), String.valueOf(currentItem.videoDuration / 1000));
                }
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {

            }
        });

        contentPage.setVideoBtnClickListener(new KsContentPage.KsVideoBtnClickListener() {
            @Override
            public void onClickLikeBtn(int position, boolean isLike) {
                // A like is reported only once an item has started and has a non-empty id.
                // position and isLike are not read, so every click produces the same report.
                if (currentItem != null){
                    if (!TextUtils.isEmpty(currentItem.id)){
                        TaskApi.reportLike(currentItem.id, ContentType.KsVideo.getType());
                    }
                }
            }

            @Override
            public void onCommentsClick(int position) {

            }

            @Override
            public void onAvatarClick(int position) {

            }
        });
    }

    /**
     * Uses the same video and page listeners as content pages, adds logging on resume and page
     * enter, and sets no like-button listener.
     */
    public final void setupFeedPage(KsFeedPage feedPage) {

        // Feed pages pair Begin/End the same way but never touch FullFragment's timers.
        feedPage.setVideoListener(new KsContentPage.VideoListener() {

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                // As on content pages, the item is stored before the playing check, so later
                // callbacks report this item.
                currentItem = contentItem;
                if (!playing) {
                    playing = true;
                    TaskApi.reportVideoEvent(currentItem.id,
                            PlayEvent.Begin.getType(), ContentType.KsVideo.getType(), String.valueOf(currentItem.videoDuration / 1000));
                }
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                // Logs the callback's item. The Begin below still uses currentItem, not
                // contentItem.
                SystemOutClass.printLog("视频开始Resume", contentItem.toString());
                if (!playing) {
                    playing = true;
                    TaskApi.reportVideoEvent(currentItem.id,
                            PlayEvent.Begin.getType(), ContentType.KsVideo.getType(), String.valueOf(currentItem.videoDuration / 1000));
                }
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                if (playing) {
                    playing = false;
                    TaskApi.reportVideoEvent(currentItem.id,
                            PlayEvent.End.getType(), ContentType.KsVideo.getType(), String.valueOf(currentItem.videoDuration / 1000));
                }
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {

            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                if (playing) {
                    playing = false;
                    TaskApi.reportVideoEvent(currentItem.id,
                            PlayEvent.End.getType(), ContentType.KsVideo.getType(), String.valueOf(currentItem.videoDuration / 1000));
                }
            }
        });

        feedPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                SystemOutClass.printLog("视频开始PageEnter", contentItem.toString());
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                // Page leave sends End only when a play is open, so it never doubles an End
                // already sent by pause or completion.
                if (playing) {
                    playing = false;
                    TaskApi.reportVideoEvent(currentItem.id,
                            PlayEvent.End.getType(), ContentType.KsVideo.getType(), String.valueOf(currentItem.videoDuration / 1000));
                }
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {

            }
        });
    }

    /**
     * Sets only a video listener. Resume is empty, so a paused horizontal video sends no new Begin
     * until the next start, and with no page listener, leaving a page sends no End.
     */
    public final void setupHorizontalPage(KsHorizontalFeedPage horizontalFeedPage) {
        horizontalFeedPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                // currentItem is shared with the other page kinds, so the last start on any page
                // decides what every later report names.
                currentItem = contentItem;
                if (!playing) {
                    playing = true;
                    TaskApi.reportVideoEvent(currentItem.id,
                            PlayEvent.Begin.getType(), ContentType.KsVideo.getType(), String.valueOf(currentItem.videoDuration / 1000));
                }
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                if (playing) {
                    playing = false;
                    TaskApi.reportVideoEvent(currentItem.id,
                            PlayEvent.End.getType(), ContentType.KsVideo.getType(), String.valueOf(currentItem.videoDuration / 1000));
                }
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {

            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                if (playing) {
                    playing = false;
                    TaskApi.reportVideoEvent(currentItem.id,
                            PlayEvent.End.getType(), ContentType.KsVideo.getType(), String.valueOf(currentItem.videoDuration / 1000));
                }
            }
        });
    }

}
