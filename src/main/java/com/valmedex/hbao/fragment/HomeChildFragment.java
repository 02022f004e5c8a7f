/*
 * Plays a vertically paged video feed for one category. initView creates one shared VideoView with
 * its controller and attaches a snap helper, so each page that settles calls playAt. playAt moves
 * that single player into the chosen row, sends Begin and End play reports, requests feed ads for
 * ad-slot entries next to it, and fetches the next page near the end of the list. fetchVideos
 * appends a page to videoList, or replaces the list on a refresh, and the adapter renders that
 * same list. The parent drives pausePlayback and resumePlayback, and the resumed flag decides
 * whether a prepared video actually starts.
 */
package com.valmedex.hbao.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.HomeDetailActivity;
import com.valmedex.hbao.adapter.HomeAdapter;
import com.valmedex.hbao.databinding.FragmentHomeChildBinding;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import com.valmedex.hbao.dk.StandardVideoController;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import com.valmedex.hbao.fragment.base.BaseFragment;
import com.valmedex.hbao.networds.requests.EventBusRequest;
import com.valmedex.hbao.networds.responses.ReVideoAdvReponse;
import com.valmedex.hbao.networds.responses.VideoResponse;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.SystemOutClass;
import com.valmedex.hbao.utils.ToolUtils;
import com.valmedex.hbao.utils.cache.PreloadManager;
import com.valmedex.hbao.view.helper.TopSnapHelper;
import com.valmedex.hbao.view.helper.VanSnapHelper;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.tools.MbFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ContentType;
import unnamed.Defaults;
import unnamed.EventAction;
import unnamed.MorePopup;
import unnamed.PlayEvent;
import unnamed.PrefKeys;
import unnamed.ReportDialog;
import unnamed.ReportType;
import unnamed.ResponseCallback;
import unnamed.TaskApi;
import unnamed.AdConfig;
import unnamed.HomeActionListener;
import unnamed.VideoProgressManager;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HomeChildFragment extends BaseFragment {
    /**
     * View binding created in inflateView; initView and the network callbacks reach the recycler
     * and the refresh layout through it, so it must exist before either runs.
     */
    public FragmentHomeChildBinding binding;

    /**
     * Category id taken from the "id" argument in initView, or empty if the key is absent; every
     * list request sends it.
     */
    public String categoryId;

    public LinearLayoutManager layoutManager;

    public HomeAdapter adapter;

    /**
     * pageNumber is the page fetchVideos asks for and loadedPage moves with it. playingPosition is
     * the entry holding the player, or -1 when none does. pausedPosition is where the player last
     * went idle and is used by resumePlayback. currentPosition is the last page the snap helper
     * reported.
     */
    public int pageNumber = Defaults.FIRST_PAGE, playingPosition = -1, pausedPosition = -1, loadedPage = Defaults.FIRST_PAGE, currentPosition;

    /**
     * Feed entries shared with the adapter as the same list instance. An entry whose getVideo() is
     * null is an ad slot whose view loadAd fills in.
     */
    public final List<ReVideoAdvReponse> videoList = new ArrayList<>();

    public TopSnapHelper snapHelper;

    public PreloadManager preloadManager;

    public VideoView videoView;

    public StandardVideoController videoController;

    public ErrorView errorView;

    public CompleteView completeView;

    public TitleView titleView;

    public RecyclerViewSkeletonScreen skeleton;

    /**
     * Play URL last handed to the player, as returned by preloadManager for currentVideo.
     */
    public String currentUrl = "";

    /**
     * Like-count TextView from the most recent detail click; refreshVideo writes the new count
     * into it.
     */
    public TextView approveView;

    public ReportDialog reportDialog;

    public MorePopup morePopup;

    /**
     * Video last loaded into the player; every play report reads its id and duration.
     */
    public VideoResponse currentVideo;

    /**
     * True from a Begin report until its matching End, so that the state listener and
     * releasePlayer never send two Ends for one Begin.
     */
    public Boolean playReported = false;

    /**
     * Every MbFlow created by loadAd, kept so that onDestroy can reach each one.
     */
    public final List<MbFlow> adFlows = new ArrayList<>();

    /**
     * Keyed by list position; marks ad slots whose ad has already been requested so they are not
     * requested twice. A refresh clears it.
     */
    public final Map<Integer, Boolean> adRequested = new HashMap<>();

    /**
     * Set by resumePlayback and cleared by pausePlayback. Videos start, and the ad at position 0
     * is requested, only while it is true.
     */
    public boolean resumed = false;

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // The first load is a plain append of page FIRST_PAGE, without the refresh reset.
        fetchVideos(false);
    }


    @Override
    public void initView() {
        // EventBus rejects a second registration of the same subscriber, so registration happens
        // only if it has not happened yet.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Requires an arguments Bundle; HomeFragment always supplies one containing "id".
        categoryId = getArguments().getString("id", "");
        preloadManager = PreloadManager.getInstance(getActivity());
        // The player has to exist before any page callback or item click can reach playAt.
        initPlayer();
        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        // The adapter holds videoList itself, so every change to the list is followed by a notify
        // call in fetchVideos or loadAd.
        adapter = new HomeAdapter(videoList, itemListener);
        binding.recyclerView.setAdapter(adapter);
        snapHelper = new TopSnapHelper(new VanSnapHelper.OnPagerChangListener() {
            @Override
            public void onPagerChange(int position, int state) {
                // Clears any ad view left in this row's end-ad container before the row starts
                // playing.
                currentPosition = position;
                FrameLayout container = (FrameLayout) adapter.getViewByPosition(position, R.id.fl_home_end_ad);
                if (container != null) {
                    container.removeAllViews();
                }
                playAt(position);
            }
        });
        snapHelper.attachToRecyclerView(binding.recyclerView);

        // Five shimmering placeholder rows stand in until the first response arrives. fetchVideos
        // hides them when it sees that the recycler's adapter is not the real one.
        skeleton = Skeleton.bind(binding.recyclerView)
                .adapter(adapter)
                .load(R.layout.item_skeleton_home)
                .shimmer(true)
                .frozen(false)
                .duration(1200)
                .color(R.color.color_eeeeee)
                .count(5)
                .show();
        // Load-more is off because playAt fetches the next page when playback comes near the end
        // of the list.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh resets both page counters to the first page; fetchVideos(true)
                // then replaces the list instead of appending to it.
                pageNumber = Defaults.FIRST_PAGE;
                loadedPage = Defaults.FIRST_PAGE;
                fetchVideos(true);
            }
        });
    }

    @Override
    public View inflateView(final LayoutInflater inflater, final ViewGroup parent) {
        binding = FragmentHomeChildBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    /**
     * 初始化视频播放器
     */
    public void initPlayer() {
        // Builds the one VideoView used for every row, with error, complete, title, on-demand
        // control and gesture components on the controller. Orientation-driven screen switching is
        // turned off.
        videoView = new VideoView(getActivity());
        videoController = new StandardVideoController(getActivity());
        errorView = new ErrorView(getActivity());
        videoController.addControlComponent(errorView);
        completeView = new CompleteView(getActivity());
        videoController.addControlComponent(completeView);
        titleView = new TitleView(getActivity());
        videoController.addControlComponent(titleView);
        VodControlView vodControlView = new VodControlView(getActivity());
        videoController.addControlComponent(vodControlView);
        GestureView gestureView = new GestureView(getActivity());
        videoController.addControlComponent(gestureView);
        videoController.setEnableOrientation(false);
        videoView.setVideoController(videoController);
    }

    /**
     * Routes row actions. A detail click keeps its TextView so that refreshVideo can update the
     * like count after the detail screen sends an APPROVE event.
     */
    public HomeActionListener itemListener = new HomeActionListener() {

        @Override
        public void onVideoClick(int position, ReVideoAdvReponse reponse) {
            playAt(position);
        }

        @Override
        public void onDetailClick(int position, ReVideoAdvReponse reponse, TextView view) {
            approveView = view;
            // Opens the detail screen with the id of this row's video as the "videoId" extra.
            startActivity(new Intent(getActivity(),
                    HomeDetailActivity.class).putExtra("videoId", reponse.getVideo().getId()));
        }

        @Override
        public void onLikeClick(int position, ReVideoAdvReponse reponse, TextView view) {
            VideoResponse res = reponse.getVideo();
            // A like tap goes through shareVideo with this row's video.
            shareVideo(position, res, view);
        }

        @Override
        public void onShareClick(int position, TextView view) {
            // A share tap opens the more-actions popup for this row.
            showMorePopup(position, view);
        }

    };

    /**
     * 播放
     */
    public final void playAt(int position) {
        // Does nothing on an empty list. It first releases the player from the previous row, then
        // loads the selected video into it, then requests ads and the next page around the new
        // position.
        if (videoList == null || videoList.isEmpty()) {
            return;
        }
        // Rebinding the old row restores its idle look. releasePlayer then sends any pending End
        // report and resets playingPosition to -1.
        if (playingPosition != -1 && videoList.get(playingPosition).getVideo() != null) {
            adapter.notifyItemChanged(playingPosition);
            releasePlayer();
        }

        // An ad-slot entry skips the player setup but still becomes playingPosition, so the ad and
        // paging checks below run for it as well.
        if (videoList.get(position).getVideo() != null) {
            currentVideo = videoList.get(position).getVideo();
            // External videos play their own URL, while hosted videos join the storage base with
            // the file path. Both go through preloadManager.
            if (currentVideo.isOpenOuter()) {
                currentUrl = preloadManager.getPlayUrl(currentVideo.getUrl());
            } else {
                currentUrl = preloadManager.getPlayUrl(currentVideo.getOss() + currentVideo.getFilePath());
            }

            videoView.setUrl(currentUrl);
            titleView.setTitle(currentVideo.getName());
            // If the row is not laid out yet, this returns before playingPosition is set, so ad
            // requests and paging are skipped for this call as well.
            if (videoController == null || adapter.getViewByPosition(position, R.id.prepare_view) == null) {
                return;
            }
            videoController.addPrepareView((PrepareView) adapter.getViewByPosition(position, R.id.prepare_view), true);
            // Detaches the player from its previous container before adding it to this row at
            // index 0, beneath the row's other children.
            ToolUtils.removeFromParent(videoView);
            ((FrameLayout) adapter.getViewByPosition(position, R.id.player_container)).addView(videoView, 0);
            // The listener is replaced on every playAt, so only the current item's callbacks
            // arrive. Playing sends Begin once. Paused and completed send End only if a Begin went
            // out, so each Begin gets at most one End.
            videoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {
                    super.onPlayStateChanged(playState);
                    // The player went idle: detach it and remember where it stopped
                    if (playState == VideoView.STATE_IDLE) {
                        // Once idle, playingPosition is -1, so the check below stops any further
                        // report from this listener.
                        ToolUtils.removeFromParent(videoView);
                        pausedPosition = playingPosition;
                        playingPosition = -1;
                    }
                    if (playingPosition == -1)
                        return;
                    switch (playState) {

                        case VideoView.STATE_PLAYING:
                            if (!playReported) {
                                playReported = true;
                                // Reports this video's id with its duration converted to seconds;
                                // the End reports use the same form.
                                TaskApi.reportVideoEvent(
                                        currentVideo.getId(),
                                        PlayEvent.Begin.getType(),
                                        ContentType.MineVideo.getType(),
                                        String.valueOf(ToolUtils.parseTimeToSeconds(currentVideo.getDuration()))
                                );
                            }
                            break;
                        case VideoView.STATE_PAUSED:
                        case VideoView.STATE_PLAYBACK_COMPLETED:
                            if (playReported) {
                                playReported = false;
                                TaskApi.reportVideoEvent(
                                        currentVideo.getId(),
                                        PlayEvent.End.getType(),
                                        ContentType.MineVideo.getType(),
                                        String.valueOf(ToolUtils.parseTimeToSeconds(currentVideo.getDuration()))
                                );
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            ((ImageView) adapter.getViewByPosition(position, R.id.iv_share)).setImageResource(R.drawable.ic_home_wx);
            videoView.setProgressManager(new VideoProgressManager());
            // While paused, the video is placed and its URL set but not started; resumePlayback
            // calls playAt again later.
            if (resumed) {
                videoView.start();
            }
        }

        playingPosition = position;

        // An ad slot at position 0 is requested only while resumed and if it has not been
        // requested yet.
        if (resumed && position == 0 && !Boolean.TRUE.equals(adRequested.get(position)) && videoList.get(position).getVideo() == null) {
            loadAd(AdConfig.HOME_FLOW_AD, position);
        }
        // Preloads the ad in the next entry if it is an ad slot, and marks it first so that
        // returning to this row does not request it again. Example: playing entry 3 with entry 4
        // an ad slot requests entry 4 once.
        if (videoList.size() > playingPosition + 1 && videoList.get(playingPosition + 1).getVideo() == null) {
            if (!Boolean.TRUE.equals(adRequested.get(playingPosition + 1))) {
                adRequested.put(playingPosition + 1, true);
                loadAd(AdConfig.HOME_FLOW_AD, playingPosition + 1);
            }
        }

        // Near the end of the list, the next page is fetched. Example: with 12 entries, playing
        // entry 9, 10 or 11 (each above 8) advances both counters and fetches.
        if (position > videoList.size() - 4) {
            if (loadedPage == pageNumber) {
                ++loadedPage;
                ++pageNumber;
                fetchVideos(false);
            }
        }
    }

    public void pausePlayback() {
        // Cleared before the release so that nothing restarts; the state listener records
        // pausedPosition when the player goes idle.
        resumed = false;
        releasePlayer();
    }

    public void resumePlayback() {
        resumed = true;
        // Starts again at the entry that was playing when the player went idle, or at the first
        // entry if none was.
        playAt(pausedPosition == -1 ? 0 : pausedPosition);
    }

    /**
     * 释放播放器
     */
    public final void releasePlayer() {
        // Sends the End that matches an earlier Begin before tearing down. playReported only
        // becomes true after a Begin for currentVideo, so currentVideo is set whenever this runs.
        if (playReported) {
            playReported = false;
            TaskApi.reportVideoEvent(
                    currentVideo.getId(),
                    PlayEvent.End.getType(),
                    ContentType.MineVideo.getType(),
                    String.valueOf(ToolUtils.parseTimeToSeconds(currentVideo.getDuration()))
            );
        }
        if (videoView != null) {
            videoView.release();
            // Leaves fullscreen and forces portrait so that the next row plays in the feed layout.
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
            if (getActivity() != null) {
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            // Reset only when a player exists; playAt relies on -1 meaning that no row holds the
            // player.
            playingPosition = -1;
        }
    }

    @Subscribe
    public void refreshVideo(EventBusRequest request) {
        // An APPROVE event whose context equals a video id toggles that video's like state in
        // every matching entry. Liking adds one and unliking subtracts one, and a count of zero
        // shows "赞" instead of a number. Example: 5 likes already liked becomes 4 and unselected.
        // The on-screen update goes to approveView, so a detail click must have set it first.
        if (request.getName().equals(EventAction.APPROVE)) {
            for (ReVideoAdvReponse reVideoAdvReponse : videoList) {
                VideoResponse res = reVideoAdvReponse.getVideo();
                if (res != null && res.getId().equals(request.getContext())) {
                    res.getVideoInfo().setIsApprove(!res.getVideoInfo().isIsApprove());
                    if (res.getVideoInfo().isIsApprove()) {
                        res.getVideoInfo().setApprove(res.getVideoInfo().getApprove() + 1);
                        approveView.setSelected(true);
                        approveView.setText(ToolUtils.formatCountCn(res.getVideoInfo().getApprove()));
                    } else {
                        approveView.setSelected(false);
                        res.getVideoInfo().setApprove(res.getVideoInfo().getApprove() - 1);
                        if (res.getVideoInfo().getApprove() == 0) {
                            approveView.setText("赞");
                        } else {
                            approveView.setText(ToolUtils.formatCountCn(res.getVideoInfo().getApprove()));
                        }
                    }
                    reVideoAdvReponse.setVideo(res);
                }
            }
        }
        // A COLLECT event toggles the collect flag of every entry whose video id matches the
        // context.
        if (request.getName().equals(EventAction.COLLECT)) {
            for (ReVideoAdvReponse reVideoAdvReponse : videoList) {
                VideoResponse res = reVideoAdvReponse.getVideo();
                if (res != null && res.getId().equals(request.getContext())) {
                    res.getVideoInfo().setCollect(!res.getVideoInfo().isCollect());
                    reVideoAdvReponse.setVideo(res);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so that events stop reaching this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        for (MbFlow flow : adFlows) {
            flow.isDestroy();
        }
    }

    public final void shareVideo(int position, VideoResponse res, TextView likeView) {
        // Cover image URL built from the storage base plus the thumbnail path.
        List<String> coverUrls = new ArrayList<>();
        coverUrls.add(res.getOss() + res.getThumbnail());
    }

    public final void showMorePopup(final int position, final TextView likeView) {
        // Reads the row's video, which is null for an ad-slot entry.
        final VideoResponse res = videoList.get(position).getVideo();

        // The popup and its confirm listener are created once and reused on later calls. The
        // report choice shows a ReportDialog created on first use, the other choice goes to
        // shareVideo, and every choice dismisses the popup.
        if (morePopup == null) {
            morePopup = new MorePopup(getActivity());
            morePopup.setOnConfirmListener(new MorePopup.OnConfirmListener() {
                @Override
                public void onConfirm(String with) {
                    if (with.equals(ReportType.Report.getKey())) {
                        if (reportDialog == null) {
                            reportDialog = new ReportDialog(getActivity());
                        }
                        reportDialog.show();

                    } else if (with.equals(ReportType.ZA.getKey())) {
                        shareVideo(position, res, likeView);
                    }
                    morePopup.dismiss();
                }
            });
        }
        // Dims the screen to half opacity behind the popup, then shows the popup at the bottom of
        // the list.
        morePopup.setBackgroundAlpha(getActivity(), 0.5f);
        morePopup.showAtLocation(binding.recyclerView, Gravity.BOTTOM, 0, 0);
    }


    public final void loadAd(String spaceid, int realPosition) {
        // Requests a feed ad sized to the screen width minus 30 for the current user. realPosition
        // is the list index of the ad slot that receives the result.
        String userId = SpfUtils.getString2(PrefKeys.keyUserId);
        int width = ToolUtils.getScreenWidth(true) - 30;
        MbFlow flow = new MbFlow(
                getActivity(),
                spaceid,
                userId,
                width,
                new MbFlowListener() {
                    @Override
                    public void onAdLoad(View view) {
                        // The range check skips a result for an index that no longer exists, for
                        // example after a refresh has shortened the list.
                        if (videoList.size() > realPosition) {
                            videoList.get(realPosition).setView(view);
                            adapter.notifyItemChanged(realPosition);
                        }
                    }

                    @Override
                    public void onAdDismiss(View view) {
                        int index = 0;
                        // Matches entries by view identity and removes the first match through the
                        // iterator, which keeps the loop valid; index is that entry's position.
                        Iterator<ReVideoAdvReponse> iterator = videoList.iterator();
                        while (iterator.hasNext()) {
                            ReVideoAdvReponse item = iterator.next();
                            if (item.getView() == view) {
                                iterator.remove();
                                adapter.notifyItemRemoved(index);
                                break;
                            }
                            index++;
                        }
                    }

                    @Override
                    public void onAdShow(View view, float demandPrice) {
                    }

                    @Override
                    public void onAdError(int code, String error) {
                        SystemOutClass.printLog("信息流加载", "22222");
                    }
                }
        );
        // Kept so that onDestroy can reach every flow.
        adFlows.add(flow);
    }

    public final void fetchVideos(Boolean isRefresh) {
        // Requests pageNumber for this category; the fragment may already be detached when the
        // answer arrives.
        TaskApi.getVideoList(categoryId, pageNumber, new ResponseCallback<List<VideoResponse>>() {
            @Override
            public void onSuccess(List<VideoResponse> data, String msg) {
                if (!isAdded()) {
                    return; // the page left before its answer
                }
                // While the skeleton is showing, the recycler carries the skeleton's adapter, so
                // its presence means the placeholder is still up.
                if (binding.recyclerView.getAdapter() != adapter) {
                    skeleton.hide();
                }
                binding.refreshLayout.finishRefresh();
                if (isRefresh) {
                    // A refresh releases the player, which ends any report, before clearing the
                    // list, the ad marks and the resume position, so nothing points into the old
                    // entries.
                    releasePlayer();
                    videoList.clear();
                    adRequested.clear();
                    pausedPosition = -1;
                }
                int from = videoList.size();
                // The new page is wrapped by ReVideoAdvReponse.feed with the argument 4 before it
                // is appended.
                videoList.addAll(ReVideoAdvReponse.feed(data, 4));
                if (isRefresh) {
                    adapter.notifyDataSetChanged();
                } else {
                    // Only the new tail is announced. Example: 10 entries plus 8 new ones inserts
                    // positions 10 to 17.
                    adapter.notifyItemRangeInserted(from, videoList.size() - from);
                }
                // The first page plays its first entry once laid out.
                if (from == 0 && resumed && !videoList.isEmpty()) {
                    binding.recyclerView.post(() -> playAt(0));
                }
            }

            @Override
            public void failed(String code, String msg) {
                // A failure also removes the skeleton, marks the refresh as failed and shows the
                // server message.
                if (binding.recyclerView.getAdapter() != adapter) {
                    skeleton.hide();
                }
                binding.refreshLayout.finishRefresh(false);
                ToastUtils.showTitleToast(msg);
            }
        });
    }
}
