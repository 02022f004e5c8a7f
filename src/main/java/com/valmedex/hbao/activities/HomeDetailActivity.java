/*
 * Reads the video id from the intent, shows a loading dialog and requests the detail; the ad
 * request starts at the same time. Only after the detail arrives does playback start and the
 * related list load, because both need the loaded video. Play-state changes become paired Begin
 * and End reports through the playing flag, and onDestroy closes a play that is still open. A
 * failed detail load shows the no-data view; a click on bt_reload hides it and repeats the
 * request.
 */
package com.valmedex.hbao.activities;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.tools.MbFlow;
import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.adapter.RecommendVideoAdapter;
import com.valmedex.hbao.databinding.ActivityHomeDetailBinding;
import com.valmedex.hbao.dk.StandardVideoController;
import com.valmedex.hbao.networds.responses.VideoResponse;
import com.valmedex.hbao.utils.ImageLoader;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToolUtils;
import com.valmedex.hbao.utils.cache.PreloadManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.ContentType;
import unnamed.Defaults;
import unnamed.ItemActionListener;
import unnamed.PlayEvent;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;
import unnamed.TaskApi;
import unnamed.VideoProgressManager;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * One video of the category feed, opened with its "videoId": it plays in vv_detail with the
 * standard controls, shows its author and plays, an ad, and the other videos of its category,
 * each of which opens its own detail.
 */
public class HomeDetailActivity extends BaseActivity {
    public ActivityHomeDetailBinding binding;
    public String videoId;
    public VideoResponse video;
    public StandardVideoController controller;
    public RecommendVideoAdapter adapter;
    /**
     * loadRelated clears and refills this list in place and then notifies the adapter it was given
     * to.
     */
    public final List<Object> related = new ArrayList<>();
    public MbFlow flow;
    /**
     * True between a Begin report and its End report.
     */
    public boolean playing = false;

    @Override
    public View getContentViewId() {
        binding = ActivityHomeDetailBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        videoId = getIntent().getStringExtra("videoId");
        controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("", false);
        binding.vvDetail.setVideoController(controller);
        binding.vvDetail.setProgressManager(new VideoProgressManager());
        binding.vvDetail.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Only a PLAYING state with no open play counts, so repeated PLAYING callbacks
                // send no second Begin; a pause or completion sends the matching End. For example,
                // play, pause, play reports Begin, End, Begin.
                if (playState == BaseVideoView.STATE_PLAYING && !playing) {
                    playing = true;
                    report(PlayEvent.Begin.getType());
                } else if ((playState == BaseVideoView.STATE_PAUSED || playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) && playing) {
                    playing = false;
                    report(PlayEvent.End.getType());
                }
            }
        });
        binding.recyclerDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecommendVideoAdapter(this, related, new ItemActionListener<Object>() {
            @Override
            public void onItemClick(int position, Object item) {
                // Items are cast to VideoResponse, which is the only type loadRelated adds.
                startActivity(new Intent(HomeDetailActivity.this, HomeDetailActivity.class)
                        .putExtra("videoId", ((VideoResponse) item).getId()));
            }
        });
        binding.recyclerDetail.setAdapter(adapter);
        // Both callbacks of loadDetail dismiss this dialog.
        showLoadingDialog();
        loadDetail();
        loadAd();
    }

    @Override
    public void initViewListener() {
        binding.ivDetailBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_detail_back) {
            finish();
        } else if (view.getId() == R.id.bt_reload) {
            setNoData(false);
            showLoadingDialog();
            loadDetail();
        }
    }

    public final void loadDetail() {
        TaskApi.getVideoDetail(videoId, new ResponseCallback<VideoResponse>() {
            @Override
            public void onSuccess(VideoResponse data, String msg) {
                dismissLoadingDialog();
                video = data;
                showVideo();
                loadRelated();
            }

            @Override
            public void failed(String code, String msg) {
                dismissLoadingDialog();
                setNoData(true);
            }
        });
    }

    public final void showVideo() {
        binding.tvDetailTitle.setText(video.getName());
        // Assumes getVideoInfo is non-null, whereas the user is checked before use.
        binding.tvVideoNumber.setText("观看" + ToolUtils.formatCountCn(video.getVideoInfo().getView()) + "次");
        if (video.getUser() != null) {
            binding.tvDetailName.setText(video.getUser().getName());
            // The avatar path is relative, so it is prefixed with the video's oss base.
            ImageLoader.loadWithPlaceholder(video.getOss() + video.getUser().getAvatar(), binding.ivDetailHead, R.mipmap.default_head);
        }
        // Outer videos play their own url; the others use the oss base plus the file path. Either
        // way, PreloadManager supplies the URL the player actually opens.
        String url = video.isOpenOuter() ? video.getUrl() : video.getOss() + video.getFilePath();
        binding.vvDetail.setUrl(PreloadManager.getInstance(this).getPlayUrl(url));
        binding.vvDetail.start();
    }

    /**
     * The first page of the video's category, without the video itself.
     */
    public final void loadRelated() {
        // Runs only after the detail has loaded, since it needs the video's category id.
        TaskApi.getVideoList(video.getCategoryId(), Defaults.FIRST_PAGE, new ResponseCallback<List<VideoResponse>>() {
            @Override
            public void onSuccess(List<VideoResponse> data, String msg) {
                related.clear();
                for (VideoResponse item : data) {
                    // Compares by id with the intent's videoId, so the open video never appears in
                    // its own list.
                    if (!item.getId().equals(videoId)) {
                        related.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String msg) {
            }
        });
    }

    public final void loadAd() {
        // The ad is asked for at the screen width minus 30.
        flow = new MbFlow(this, AdConfig.HOME_FLOW_AD, SpfUtils.getString2(PrefKeys.keyUserId),
                ToolUtils.getScreenWidth(true) - 30, new MbFlowListener() {
            @Override
            public void onAdLoad(View view) {
                // A view can have only one parent, and addView throws if it already has one, so
                // the ad view is detached first.
                ToolUtils.removeFromParent(view);
                binding.flDetailAd.removeAllViews();
                binding.flDetailAd.addView(view);
            }

            @Override
            public void onAdError(int code, String message) {
            }

            @Override
            public void onAdShow(View view, float price) {
            }

            @Override
            public void onAdDismiss(View view) {
                binding.flDetailAd.removeAllViews();
            }
        });
    }

    /**
     * Sends the id, the event, the MineVideo content type and the duration converted to seconds,
     * as a string. It reads the video field, which is set before playback can start.
     */
    public final void report(int event) {
        TaskApi.reportVideoEvent(video.getId(), event, ContentType.MineVideo.getType(),
                String.valueOf(ToolUtils.parseTimeToSeconds(video.getDuration())));
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.vvDetail.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.vvDetail.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flow != null) {
            // Before the player is released, an open play is closed with End so every Begin report
            // has its End, even when the user leaves mid-play.
            flow.isDestroy();
        }
        if (playing) {
            playing = false;
            report(PlayEvent.End.getType());
        }
        binding.vvDetail.release();
    }
}
