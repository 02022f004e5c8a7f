/*
 * Shows a full-screen, vertically paged feed of videos recommended from the videoId in the
 * launching Intent, with entries that hold no video filled by draw ads. initUI builds the pager,
 * the adapter and one shared VideoView, then loadMore fetches the first page and plays entry 0.
 * Each selected page goes through playAt, which moves the single player into that page, sends
 * Begin and End play reports through the playing flag, and asks for an ad for the nearest unfilled
 * slot ahead. Reaching one of the last three pages fetches the next page, one request at a time.
 */
package com.valmedex.hbao.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.adapter.FullVideoAdapter;
import com.valmedex.hbao.databinding.ActivityShoreBinding;
import com.valmedex.hbao.fragment.RecommendFragment;
import com.valmedex.hbao.networds.responses.ReVideoAdvReponse;
import com.valmedex.hbao.networds.responses.VideoResponse;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.ToolUtils;
import com.valmedex.hbao.utils.cache.PreloadManager;
import com.valmedex.hbao.view.TikTokController;
import com.valmedex.hbao.view.TikTokRenderViewFactory;
import com.valmedex.hbao.view.TikTokView;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.tools.MbDraw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdConfig;
import unnamed.ContentType;
import unnamed.Defaults;
import unnamed.ItemActionListener;
import unnamed.MorePopup;
import unnamed.PlayEvent;
import unnamed.PrefKeys;
import unnamed.ReportDialog;
import unnamed.ReportType;
import unnamed.ResponseCallback;
import unnamed.TaskApi;
import unnamed.VideoItemListener;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 全屏视频播放
 */
public class ShoreActivity extends BaseActivity {
    public ActivityShoreBinding binding;
    /**
     * Entries are appended by loadMore and given to FullVideoAdapter; an entry whose getVideo is
     * null is an ad slot that loadAd fills through setView.
     */
    public final List<ReVideoAdvReponse> videos = new ArrayList<>();
    /**
     * The only player on the screen: playAt releases it, detaches it from the previous page and
     * adds it to the selected page's container, so at most one video plays.
     */
    public VideoView videoView;
    public FullVideoAdapter adapter;
    public PreloadManager preloadManager;
    public TikTokController controller;
    //单前位置
    public int currentPosition = -1;
    public String videoId;
    /**
     * requestCounter and responseCounter start equal. onPageSelected only calls loadMore while
     * they match (no page in flight) and advances requestCounter; the answer evens them again, a
     * failed one by taking the page back.
     */
    public int requestCounter = Defaults.INITIAL_COUNT;
    /**
     * Each MbDraw made by loadAd is kept here so onDestroy can reach it.
     */
    public final List<MbDraw> adDraws = new ArrayList<>();
    /**
     * Video of the last video page passed to playAt; play reports and collectThumbnail read it,
     * and it stays null until a video page has played.
     */
    public VideoResponse currentVideo;
    //是否再播放视频
    public boolean playing = false;
    //请求的次数和响应的次数
    public int responseCounter = Defaults.INITIAL_COUNT;
    /**
     * An absent key or false means the slot may be requested; playAt sets true before loading and
     * onAdError sets false again so a later lookahead retries.
     */
    public final Map<Integer, Boolean> adRequested = new HashMap<>();
    public MorePopup morePopup;
    public ReportDialog reportDialog;

    @Override
    public View getContentViewId() {
        binding = ActivityShoreBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        // Order matters: the adapter must exist before loadMore's callback notifies it, and the
        // player before playAt uses it.
        videoId = getIntent().getStringExtra("videoId");
        initViewPager();
        initPlayer();
        preloadManager = PreloadManager.getInstance(this);
        showLoadingDialog();
        loadMore();
    }

    @Override
    public void initViewListener() {
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    public final void initViewPager() {
        binding.viewPager.setOffscreenPageLimit(3);
        adapter = new FullVideoAdapter(videos, adapterListener);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //监听翻滚
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Page shown when the latest drag began; onPageScrolled compares against it to set
            // scrollingBack, the direction passed to the preload calls.
            public int lastPosition;
            public boolean scrollingBack;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    lastPosition = binding.viewPager.getCurrentItem();
                }
                // Preloading around currentPosition is paused through dragging and settling and
                // resumed only once the pager is idle.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    preloadManager.resumePreload(currentPosition, scrollingBack);
                } else {
                    preloadManager.pausePreload(currentPosition, scrollingBack);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // position is the left of the visible pages: dragging back from page 5 reports 4,
                // and 4 < 5 makes scrollingBack true; while it equals lastPosition the previous
                // value is kept.
                if (position == lastPosition) {
                    return;
                }
                scrollingBack = position < lastPosition;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == currentPosition) {
                    return;
                }
                binding.viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        playAt(position);
                    }
                });
                //加载最多
                if (position > (videos.size() - 4) && responseCounter == requestCounter) {
                    // Example: with 10 entries, positions 7, 8 and 9 pass 7 > 6; equal counters
                    // mean no page is in flight, so the counter moves on and loadMore asks for
                    // that page.
                    requestCounter++;
                    loadMore();
                }
            }
        });
    }

    /**
     * Item callbacks from FullVideoAdapter; the recommend button shows a RecommendFragment for the
     * clicked video over the pager.
     */
    public VideoItemListener<VideoResponse> adapterListener = new VideoItemListener<VideoResponse>() {
        @Override
        public void onShareClick(int i, TextView textView) {
            // 更多事件
            showMoreMenu(i, textView);
        }

        @Override
        public void onLikeClick(int i, TextView textView) {
            // 收藏事件
            collectThumbnail(i, textView);
        }

        @Override
        public void onRecommendClick(int i, VideoResponse video) {
            //推荐按钮事件处理
            Fragment recommendFragment = new RecommendFragment(recommendCallback);
            Bundle bundle = new Bundle();
            bundle.putString("videoId", video.getId());
            recommendFragment.setArguments(bundle);
            binding.recommendLayout.setVisibility(View.VISIBLE);
            // Each click replaces whatever fragment fl_recommend held; commitAllowingStateLoss
            // lets the commit run even after the activity state has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_recommend, recommendFragment).commitAllowingStateLoss();
        }
    };

    public ItemActionListener recommendCallback = new ItemActionListener() {
        @Override
        public void onItemClick(int i, Object o) {
            binding.recommendLayout.setVisibility(View.GONE);
        }
    };

    public final void collectThumbnail(int i, TextView textView) {
        new ArrayList<String>().add(currentVideo.getOss() + currentVideo.getThumbnail());
    }

    /**
     * The popup and its listener are built on the first call and reused, so the i and textView the
     * listener hands to collectThumbnail are those of that first call.
     */
    public final void showMoreMenu(int i, TextView textView) {
        if (morePopup == null) {
            morePopup = new MorePopup(this);
            morePopup.setOnConfirmListener(new MorePopup.OnConfirmListener() {
                @Override
                public void onConfirm(String data) {
                    if (data.equals(ReportType.Report.getKey())) {
                        if (reportDialog == null) {
                            reportDialog = new ReportDialog(ShoreActivity.this);
                        }
                        reportDialog.show();
                    } else if (data.equals(ReportType.ZA.getKey())) {
                        collectThumbnail(i, textView);
                    } else if (data.equals(ReportType.NO_LIKE.getKey())) {
                        if (videoView != null) {
                            videoView.pause();
                        }
                        // Pausing first stops the current video; after removal the next entry
                        // shifts into currentPosition, and 100 ms later playAt plays whatever now
                        // sits there.
                        adapter.removeAt(currentPosition);
                        binding.viewPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playAt(currentPosition);
                            }
                        }, 100);
                        ToastUtils.showToast("将减少此类内容推荐");
                    }
                    morePopup.dismiss();
                }
            });
        }
        morePopup.setBackgroundAlpha(this, 0.5f);
        morePopup.showAtLocation(binding.viewPager, Gravity.BOTTOM, 0, 0);
    }


    /**
     * position must be a valid index into videos; an empty list returns at once.
     */
    public final void playAt(int position) {
        if (videos.isEmpty()) return;
        if (videoView != null) {
            videoView.release();
            ToolUtils.removeFromParent(videoView);
        }
        if (videos.get(position).getVideo() != null) {
            String url;
            currentVideo = videos.get(position).getVideo();
            // isOpenOuter picks the entry's full url; otherwise the oss base and file path are
            // joined; either result goes through PreloadManager.getPlayUrl.
            if (currentVideo.isOpenOuter()) {
                url = PreloadManager.getInstance(this).getPlayUrl(currentVideo.getUrl());
            } else {
                url = PreloadManager.getInstance(this).getPlayUrl(currentVideo.getOss() + currentVideo.getFilePath());
            }
            videoView.setUrl(url);
            // A fresh listener replaces the old one on each call; it reads the field currentVideo
            // when a state arrives, not the value at setup.
            videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {
                    switch (playState) {
                        //视频播放
                        case BaseVideoView.STATE_PLAYING:
                            // The playing flag pairs each Begin report with one End report.
                            // Repeated playing callbacks send nothing.
                            if (!playing) {
                                playing = true;
                                TaskApi.reportVideoEvent(currentVideo.getId(), PlayEvent.Begin.getType(),
                                        ContentType.MineVideo.getType(),
                                        String.valueOf(ToolUtils.parseTimeToSeconds(currentVideo.getDuration())));

                            }
                            break;
                        case BaseVideoView.STATE_IDLE:
                        case BaseVideoView.STATE_PAUSED:
                        case BaseVideoView.STATE_BUFFERING:
                            // Paused, buffering, and idle (released for the next page) send End
                            // only while a Begin is open.
                            if (playing) {
                                playing = false;
                                TaskApi.reportVideoEvent(currentVideo.getId(), PlayEvent.End.getType(),
                                        ContentType.MineVideo.getType(),
                                        String.valueOf(ToolUtils.parseTimeToSeconds(currentVideo.getDuration())));
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPlayerStateChanged(int i) {

                }
            });
            // Both views come from the adapter for this position; when the container is null the
            // player is still started but attached to no page.
            TikTokView tikTokView = (TikTokView) adapter.getViewByPosition(position, R.id.tt_tokview);
            FrameLayout playerContainer = (FrameLayout) adapter.getViewByPosition(position, R.id.video_container);
            if (playerContainer != null) {
                controller.addControlComponent(tikTokView, true);
                //将视频播放画面添加黑视频中
                playerContainer.addView(videoView, 0);
            }
            videoView.start();
        }
        // Requests an ad for the first not yet requested ad slot among the next three entries;
        // break limits it to one request. Example: at 4, with a video at 5 and a free ad slot at
        // 6, loadAd(6) runs.
        for (int i = position + 1; i < position + 4; i++) {
            //如果广告没有加载，那么在请求广告
            if (i < videos.size() && !Boolean.TRUE.equals(adRequested.get(i)) && videos.get(i).getVideo() == null) {
                adRequested.put(i, true);
                loadAd(i);
                break;
            }
        }
        // Recorded after the lookahead and for ad pages too, so onPageSelected's same-page check
        // and the preload calls see the page now shown.
        this.currentPosition = position;
    }

    /**
     * 初始化播放器
     */
    public final void initPlayer() {
        videoView = new VideoView(this);
        videoView.setLooping(true);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        controller = new TikTokController(this);
        videoView.setVideoController(controller);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        for (MbDraw draw : adDraws) {
            draw.isDestroy();
        }
        // A Begin still open is closed here; playing is cleared first so a state change from the
        // release below sends no second End.
        if (playing) {
            playing = false;
            TaskApi.reportVideoEvent(currentVideo.getId(), PlayEvent.End.getType(),
                    ContentType.MineVideo.getType(),
                    String.valueOf(ToolUtils.parseTimeToSeconds(currentVideo.getDuration())));
        }
        videoView.release();
    }

    /** Page requestCounter + 1 of the feed opened from videoId; the first entry plays once loaded. */
    public final void loadMore() {
        TaskApi.getRecommendVideos(videoId, requestCounter + Defaults.FIRST_PAGE, new ResponseCallback<List<VideoResponse>>() {
            @Override
            public void onSuccess(List<VideoResponse> data, String msg) {
                dismissLoadingDialog();
                // Success makes the counters equal again so the next near-end selection may
                // request; new entries go after the old end, so pages already shown keep their
                // positions.
                responseCounter = requestCounter;
                int from = videos.size();
                videos.addAll(ReVideoAdvReponse.feed(data, 5));
                adapter.notifyItemRangeInserted(from, videos.size() - from);
                // Only the first successful non-empty load starts playback, while currentPosition
                // is still -1.
                if (currentPosition == -1 && !videos.isEmpty()) {
                    binding.viewPager.post(() -> playAt(0));
                }
            }

            @Override
            public void failed(String code, String msg) {
                dismissLoadingDialog();
                // Rolling requestCounter back undoes onPageSelected's advance, so the same page is
                // asked for again on the next qualifying selection.
                requestCounter = responseCounter;
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Requests a full-screen draw ad for entry position; on load the view goes into that entry and
     * only that item is rebound.
     */
    public final void loadAd(int position) {
        String userId = SpfUtils.getString2(PrefKeys.keyUserId);
        MbDraw adv = new MbDraw(this, AdConfig.DRAW_AD, userId, ToolUtils.getScreenWidth(true), ToolUtils.getScreenHeight(true), new MbDrawListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdLoad(View draw, Object extra) {
                //把获取的广告放入列表
                videos.get(position).setView(draw);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onAdError(int code, String msg) {
                adRequested.put(position, false);
            }
        });
        adDraws.add(adv);
    }
}
