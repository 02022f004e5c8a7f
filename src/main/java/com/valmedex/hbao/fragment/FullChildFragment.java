/*
 * Drives a vertical full-screen video feed. Pages of videos are fetched into videoList and shown
 * through a ViewPager2, and a single shared VideoView is moved into whichever page is selected.
 * Paged draw ads are requested for upcoming slots that have no video. Playback start and end are
 * reported to the server, with the reporting flag pairing each Begin with one End. Whether the
 * player may start depends on two flags: resumed, set by the fragment's own lifecycle, and
 * parentVisible, set through pausePlayback and resumePlayback.
 */
package com.valmedex.hbao.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.valmedex.hbao.R;
import com.valmedex.hbao.adapter.FullVideoAdapter;
import com.valmedex.hbao.databinding.FragmentFullChildBinding;
import com.valmedex.hbao.fragment.base.BaseFragment;
import com.valmedex.hbao.networds.responses.ReVideoAdvReponse;
import com.valmedex.hbao.networds.responses.VideoResponse;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.SystemOutClass;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.ToolUtils;
import com.valmedex.hbao.utils.cache.PreloadManager;
import com.valmedex.hbao.utils.cache.ProxyVideoCacheManager;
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
import unnamed.MorePopup;
import unnamed.PlayEvent;
import unnamed.PrefKeys;
import unnamed.ReportDialog;
import unnamed.ReportType;
import unnamed.ResponseCallback;
import unnamed.TaskApi;
import unnamed.ItemActionListener;
import unnamed.VideoItemListener;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * A child page of the feed. All feed state lives in public fields, and the page-change callback,
 * the player listener, the ad callbacks and the network callback all read and write it on the main
 * thread.
 */
public class FullChildFragment extends BaseFragment {

    /**
     * 视频列表
     */
    public final List<ReVideoAdvReponse> videoList = new ArrayList<>();
    /**
     * View binding. It is set in inflateView, so it is only usable between view creation and
     * destruction.
     */
    public FragmentFullChildBinding binding;
    /**
     * The one player instance for every page. playVideoAt detaches it from its old container and
     * re-adds it to the selected page's container.
     */
    public VideoView videoView;
    public FullVideoAdapter adapter;
    /**
     * ▶ 当前可见/正在播放的视频索引
     */
    public int currentIndex = -1;
    /**
     * Shared preload helper. initView assigns it, and onDestroy uses it to cancel all pending
     * preload tasks.
     */
    public PreloadManager preloadManager;
    /**
     * ▶ 下一个要请求的页码
     */
    public int pageIndex = Defaults.FIRST_PAGE;
    /**
     * ▶ 广告列表
     */
    public final List<MbDraw> adDraws = new ArrayList<>();
    public MorePopup popup;
    public ReportDialog reportDialog;
    /**
     * ▶ 视频控制器
     */
    public TikTokController controller;
    /**
     * ▶ 是否已上报开始播放
     */
    public boolean reporting = false;
    /**
     * ▶ 当前播放的视频
     */
    public VideoResponse videoResponse;
    /**
     * Advanced in step with pageIndex when the end of the list is reached, and reset together with
     * it on pull-to-refresh.
     */
    public int loadedPage = Defaults.FIRST_PAGE;
    /**
     * True between onResume and onPause. It gates playVideoAt and resumePlayback so the player
     * never starts while the fragment is paused.
     */
    public boolean resumed = false;
    /**
     * ▶ 父页面，仅当父 Fragment 为 FullFragment 时赋值
     */
    public FullFragment fullParent;
    /**
     * 父类fragment是可见状态
     */
    public boolean parentVisible = false;
    /**
     * 第一次onResume不主动播放
     */
    public boolean firstResume = true;
    /**
     * ▶ 存放已经发起过广告请求的视频索引
     */
    public final Map<Integer, Boolean> adLoadState = new HashMap<>();

    /**
     * Requests one draw ad sized to the full screen width and the screen height minus 50 px. On
     * success the ad view is stored on the list item at index and that row is rebound. On error
     * the slot's adLoadState goes back to false, so a later playVideoAt can request it again.
     */
    public final void loadAd(int index) {
        String userId = SpfUtils.getString2(PrefKeys.keyUserId);
        MbDraw mbDraw = new MbDraw(getActivity(), AdConfig.DRAW_AD_TYPE, userId, ToolUtils.getScreenWidth(true), ToolUtils.getScreenHeight(true) - 50, new MbDrawListener() {
            @Override
            public void onAdLoad(View adView, Object adInfo) {
                videoList.get(index).setView(adView);
                adapter.notifyItemChanged(index);
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdError(int code, String message) {
                SystemOutClass.printLog("draw视频失败", code + "1111" + message);
                adLoadState.put(index, false);
            }
        });
        // Kept so onDestroy can visit every ad created during the fragment's life.
        adDraws.add(mbDraw);
    }

    /**
     * @param position
     * @param moreIem  文本view
     */
    public final void buildThumbnailUrl(int position, TextView moreIem) {
        List<String> thumbnails = new ArrayList<>();
        thumbnails.add(videoResponse.getOss() + videoResponse.getThumbnail());
    }


    /**
     * ▶ 显示更多操作弹窗的入口方法
     *
     * @param position 视频在列表中的索引（用于非举报场景传递上下文）
     * @param moreIem  “更多”按钮对应的 TextView
     */
    public final void showMorePopup(int position, TextView moreIem) {
        // The popup and its confirm listener are built once and reused. position and moreIem are
        // captured by the first call's lambda, so later calls reuse the first call's values.
        if (popup == null) {
            popup = new MorePopup(getActivity());
            popup.setOnConfirmListener((tag) -> {
                // ▶ 如果选中的是“举报”
                if (tag.equals(ReportType.Report.getKey())) {
                    // ▶ 按需初始化举报对话框
                    if (reportDialog == null) {
                        reportDialog = new ReportDialog(getActivity());
                    }
                    // ▶ 弹出举报对话框让用户提交详细信息
                    reportDialog.show();

                } else if (tag.equals(ReportType.ZA.getKey())) {
                    buildThumbnailUrl(position, moreIem);

                } else if (tag.equals(ReportType.NO_LIKE.getKey())) {
                    // ▶ 暂停当前视频播放（防止切页过程中仍在出声）
                    if (videoView != null) {
                        videoView.pause();
                    }
                    // ▶ 从列表数据源中移除当前视频
                    adapter.removeAt(currentIndex);
                    // ▶ 延迟 100ms 触发新位置的视频加载
                    binding.viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // ▶ 播放列表中新的当前位置（即后一个视频）
                            playVideoAt(currentIndex);
                        }
                    }, 100);
                    ToastUtils.showTitleToast("将减少此类内容推荐");
                }
                // ▶ 无论哪种选择，完成事件后关闭弹窗
                popup.dismiss();
            });
        }

        // ▶ 设置窗口背景透明度
        popup.setBackgroundAlpha(getActivity(), 0.5f);
        // ▶ 在底部展示弹窗
        popup.showAtLocation(binding.viewPager, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Marks the parent as hidden and pauses. If a Begin was reported, it sends the matching End
     * with the video's duration in seconds.
     */
    public void pausePlayback() {
        parentVisible = false;
        if (videoView != null) {
            videoView.pause();
        }
        if (reporting) {
            reporting = false;
            TaskApi.reportVideoEvent(videoResponse.getId(), PlayEvent.End.getType(), ContentType.MineVideo.getType(), String.valueOf(ToolUtils.parseTimeToSeconds(videoResponse.getDuration())));
        }
    }

    /**
     * Starts the player only when the fragment is resumed and the current slot holds a video. Ad
     * slots (getVideo() == null) are never started.
     */
    public void resumePlayback() {
        parentVisible = true;
        if (videoView != null && resumed && videoList != null
                && !videoList.isEmpty()
                && currentIndex != -1
                && videoList.get(currentIndex).getVideo() != null) {
            videoView.start();
        }
    }

    /**
     * 播放指定列表位置的视频，设置播放状态监听、挂载播放器，并为后续位置加载广告。
     *
     * @param position
     */
    public final void playVideoAt(int position) {
        // Releases the player, moves it into the item at position, starts it if allowed, and then
        // looks ahead for an ad slot to fill. currentIndex is updated even when position is an ad
        // slot, so paging and removal still follow the visible page.
        if (videoList.isEmpty()) return;

        if (videoView != null) {
            // Release and detach come first: the VideoView can have only one parent, and its old
            // source must stop before a new URL is set.
            videoView.release();

            ToolUtils.removeFromParent(videoView);
        }
        if (videoList.get(position).getVideo() != null) {
            videoResponse = videoList.get(position).getVideo();
            String url = "";
            // Videos marked isOpenOuter play from their own URL. The others are built from
            // getOss() plus getFilePath(). Either way the address goes through
            // PreloadManager.getPlayUrl so cached preloads can be used.
            if (videoResponse.isOpenOuter()) {
                url = PreloadManager.getInstance(getActivity()).getPlayUrl(videoResponse.getUrl());
            } else {
                url = PreloadManager.getInstance(getActivity()).getPlayUrl(videoResponse.getOss() + videoResponse.getFilePath());
            }
            //设置视频地址
            videoView.setUrl(url);

            videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {
                    // 3: 播放中, 4/5: 暂停/播放完成, 0: released for the next page
                    if (playState != VideoView.STATE_PLAYING) {
                        if (playState == VideoView.STATE_PAUSED || playState == VideoView.STATE_PLAYBACK_COMPLETED || playState == VideoView.STATE_IDLE) {
                            if (fullParent != null) {
                                fullParent.stopTimers();
                            }

                            if (reporting) {
                                reporting = false;
                                TaskApi.reportVideoEvent(videoResponse.getId(), PlayEvent.End.getType(), ContentType.MineVideo.getType(), String.valueOf(ToolUtils.parseTimeToSeconds(videoResponse.getDuration())));
                            }
                            // Auto-advance happens only on natural completion, and only if a next
                            // item exists. For example, with 6 items and currentIndex 5, 6 > 6 is
                            // false, so the last video just stops.
                            if (playState == VideoView.STATE_PLAYBACK_COMPLETED && videoList != null && videoList.size() > currentIndex + 1) {
                                binding.viewPager.setCurrentItem(currentIndex + 1, true);
                            }
                        }
                    } else if (!reporting) {
                        // Setting the flag before reporting makes repeated PLAYING events (for
                        // example after a pause and resume) send only one Begin per End.
                        reporting = true;
                        if (fullParent != null) {
                            fullParent.startProgressTimer();
                        }
                        TaskApi.reportVideoEvent(videoResponse.getId(), PlayEvent.Begin.getType(), ContentType.MineVideo.getType(), String.valueOf(ToolUtils.parseTimeToSeconds(videoResponse.getDuration())));
                    }
                }


                @Override
                public void onPlayerStateChanged(int playerState) {

                }
            });

            // ▶ 取出当前条目中的控制视图和播放器容器
            TikTokView tikTokView = (TikTokView) adapter.getViewByPosition(position, R.id.tt_tokview);
            FrameLayout playerContainer = (FrameLayout) adapter.getViewByPosition(position, R.id.video_container);
            // If the page's view is not bound yet, the player is left detached and nothing plays.
            // Callers post this method so that layout has a chance to run first.
            if (playerContainer != null) {
                controller.addControlComponent(tikTokView, true);
                playerContainer.addView(videoView, 0);
            }
            if (resumed && parentVisible) {
                videoView.start();
            }
        }
        currentIndex = position;
        // Scans the next three positions and requests at most one ad per call, at the first slot
        // with no video that has not been requested. Example: at position 2, slots 3, 4 and 5 are
        // checked; if 4 is an ad slot with no entry, it is marked true and loaded, and 5 is
        // skipped until a later call.
        for (int i = position + 1; i < position + 4; i++) {
            if (i < videoList.size()) {
                if (!Boolean.TRUE.equals(adLoadState.get(i)) && videoList.get(i).getVideo() == null) {
                    adLoadState.put(i, true);
                    loadAd(i);
                    break;
                }
            }
        }
    }

    /**
     * Loads page pageIndex of the stream; isRefresh is a pull-to-refresh, which replaces the
     * list. The first entry plays once the list was empty.
     */
    public final void fetchVideos(Boolean isRefresh) {
        // The callback may arrive after the fragment has left. isAdded() guards every use of
        // binding and adapter below.
        TaskApi.getVideoList("", pageIndex, new ResponseCallback<List<VideoResponse>>() {
            @Override
            public void onSuccess(List<VideoResponse> data, String msg) {
                if (!isAdded()) {
                    return; // the page left before its answer
                }
                binding.refreshLayout.finishRefresh();
                if (isRefresh) {
                    // A refresh drops all items and ad request marks. Resetting currentIndex to -1
                    // makes the check below start playback again from item 0.
                    videoList.clear();
                    adLoadState.clear();
                    currentIndex = -1;
                }
                int from = videoList.size();
                // Items are appended through ReVideoAdvReponse.feed with the argument 5. A plain
                // load only announces the new range; for example, with 10 items present and 8
                // added, it notifies the insertion of 8 rows starting at 10.
                videoList.addAll(ReVideoAdvReponse.feed(data, 5));
                if (isRefresh) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(from, videoList.size() - from);
                }
                if (currentIndex == -1 && !videoList.isEmpty()) {
                    // Posted so the ViewPager can lay out the new rows before playVideoAt looks up
                    // the item views.
                    binding.viewPager.post(() -> playVideoAt(0));
                }
            }

            @Override
            public void failed(String code, String msg) {
                // Ends the refresh animation in its failed state and shows the server message. The
                // list and page counters are left as they were.
                binding.refreshLayout.finishRefresh(false);
                ToastUtils.showTitleToast(msg);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // First load asks for page Defaults.FIRST_PAGE, since neither counter has moved yet.
        fetchVideos(false);
    }

    @Override
    public void initView() {
        //初始化 Pager 缓存离屏页 这样左右滑动时下一个/上一个视频已经创建好
        binding.viewPager.setOffscreenPageLimit(3);
        adapter = new FullVideoAdapter(videoList, itemListener);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Tracks swipe direction and selection. Preloading is paused while the pager moves and
        // resumed from currentIndex once it settles.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            public int previousPage;
            public boolean scrollingBackward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // The page at drag start is the reference for deciding whether the user is
                    // swiping backward.
                    previousPage = binding.viewPager.getCurrentItem();
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    preloadManager.resumePreload(currentIndex, scrollingBackward);
                } else {
                    preloadManager.pausePreload(currentIndex, scrollingBackward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // While scrolling forward, position stays equal to the starting page, so the
                // direction is only changed once a lower page comes into view.
                if (position == previousPage) {
                    return;
                }
                scrollingBackward = position < previousPage;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //重复播放
                if (position == currentIndex) return;
                binding.viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        playVideoAt(position);
                    }
                });
                //达到倒数第四个，判断要加载分页数据
                if (position > videoList.size() - 4) {
                    if (loadedPage == pageIndex) {
                        loadedPage++;
                        pageIndex++;
                        fetchVideos(false);
                    }
                }
            }
        });
        // ▶ 视频核心控件：播放器
        videoView = new VideoView(getActivity());
        // ▶ 不循环播放
        videoView.setLooping(false);
        // ▶ 使用 TikTokRenderViewFactory 渲染视图
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());

        // ▶ 视频控制器：UI展示播放器状态信息，如播放/暂停做为VideoView的一个控制视图。
        controller = new TikTokController(getActivity());
        videoView.setVideoController(controller);

        preloadManager = PreloadManager.getInstance(getActivity());

        // Bottom load-more is disabled because paging is driven by onPageSelected. Only
        // pull-to-refresh stays active.
        binding.refreshLayout.setEnableAutoLoadMore(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both counters go back to the first page so that paging after a refresh starts
                // over.
                pageIndex = Defaults.FIRST_PAGE;
                loadedPage = Defaults.FIRST_PAGE;
                fetchVideos(true);
            }
        });
        // Stays null under any other parent, so every timer call checks it first.
        Fragment parent = getParentFragment();
        // ▶ 如果父 Fragment 是 FullFragment，保存用于后续调用父类内部的方法
        if (parent instanceof FullFragment) {
            fullParent = (FullFragment) parent;
        }
    }


    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToParent false; the base class receives the root through the return
        // value.
        binding = FragmentFullChildBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The proxy cache is cleared for the activity on every destroy, so cached video data does
        // not outlive this page.
        super.onDestroy();
        // Release each ad, stop pending preloads, release the player and clear the proxy cache
        // when the fragment is destroyed.
        for (MbDraw mbDraw : adDraws) {
            mbDraw.isDestroy();
        }
        preloadManager.removeAllPreloadTask();
        if (videoView != null) {
            videoView.release();
        }
        // ▶ 释放代理缓存
        ProxyVideoCacheManager.clearAllCache(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        SystemOutClass.printLog("全屏视频子类", "不可见");
        // Cleared before pausing, so a state change triggered during the pause cannot restart
        // playback.
        resumed = false;

        if (videoView != null) {
            videoView.pause();
        }
        if (reporting) {
            reporting = false;
            TaskApi.reportVideoEvent(videoResponse.getId(), PlayEvent.End.getType(), ContentType.MineVideo.getType(), String.valueOf(ToolUtils.parseTimeToSeconds(videoResponse.getDuration())));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // The first resume is skipped because playback then starts from playVideoAt once the first
        // page of data arrives. Later resumes restart the current video only when the parent is
        // also visible.
        if (!firstResume && videoView != null && parentVisible && videoList != null
                && !videoList.isEmpty()
                && currentIndex != -1
                && videoList.get(currentIndex).getVideo() != null) {
            videoView.start();
        }
        firstResume = false;
        SystemOutClass.printLog("全屏视频子类", "可见");
    }

    // ▶ 视频条目的点击、点赞和更多操作回调
    public VideoItemListener itemListener = new VideoItemListener<VideoResponse>() {
        @Override
        public void onRecommendClick(int position, VideoResponse videoInfo) {
            // Each tap builds a new RecommendFragment for the tapped video's id and replaces
            // whatever fills fl_recommend. commitAllowingStateLoss lets the transaction commit
            // even after state has been saved.
            Fragment recommendFragment = new RecommendFragment(recommendListener);
            Bundle bundle = new Bundle();
            bundle.putString("videoId", videoInfo.getId());
            recommendFragment.setArguments(bundle);
            binding.recommendLayout.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().replace(R.id.fl_recommend, recommendFragment).commitAllowingStateLoss();
        }

        @Override
        public void onLikeClick(int position, TextView zanIem) {
            buildThumbnailUrl(position, zanIem);
        }

        @Override
        public void onShareClick(int position, TextView moreIem) {
            showMorePopup(position, moreIem);
        }
    };

    // ▶ 推荐页回调：隐藏推荐页容器
    public ItemActionListener recommendListener = new ItemActionListener() {
        @Override
        public void onItemClick(int position, Object extra) {
            // Any item click in the recommendation page hides its container. The fragment stays
            // attached until the next replace.
            binding.recommendLayout.setVisibility(View.GONE);
        }
    };
}
