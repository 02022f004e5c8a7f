/*
 * Plays one published video full screen from the PublishResponse passed in the Intent extra
 * "video", looping, with a TikTokController showing the layout's TikTokView, and ties the player
 * to the activity lifecycle: paused in onPause, resumed in onResume, released in onDestroy.
 */
package com.valmedex.hbao.activities;

import android.view.LayoutInflater;
import android.view.View;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.ActivityShortDetailBinding;
import com.valmedex.hbao.networds.responses.PublishResponse;
import com.valmedex.hbao.utils.ToolUtils;
import com.valmedex.hbao.view.TikTokController;
import com.valmedex.hbao.view.TikTokRenderViewFactory;

import xyz.doikki.videoplayer.player.VideoView;

public class ShortDetailActivity extends BaseActivity {
    public ActivityShortDetailBinding binding;
    public TikTokController controller;
    public VideoView videoView;

    @Override
    public View getContentViewId() {
        binding = ActivityShortDetailBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        // The caller must put a PublishResponse under "video"; the play URL is its oss base joined
        // to its file path.
        PublishResponse item = (PublishResponse) getIntent().getSerializableExtra("video");
        videoView = new VideoView(this);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        videoView.setLooping(true);

        controller = new TikTokController(this);
        videoView.setVideoController(controller);
        videoView.release();
        ToolUtils.removeFromParent(videoView);
        controller.addControlComponent(binding.tikTokView, true);
        binding.videoContainer.addView(videoView, 0);
        videoView.setUrl(item.getOss() + item.getFilePath());
        videoView.start();
    }

    @Override
    public void initViewListener() {
        binding.ivVideoBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_video_back) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume follow the activity's visibility, so the looping video stops while the
        // screen is hidden.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }
}
