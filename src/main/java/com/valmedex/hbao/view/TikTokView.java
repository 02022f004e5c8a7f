/*
 * Overlays a full-screen video with a cover image and a play icon, driven by the player's state
 * callbacks. The player hands in a ControlWrapper through attach, which the tap handler then uses
 * to toggle playback; the cover is found by id among this view's descendants.
 */
package com.valmedex.hbao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valmedex.hbao.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The control shown over a full-screen video: the cover (child iv_thumb) until playback starts,
 * a play mark while paused, and a tap toggles play and pause.
 */
public class TikTokView extends FrameLayout implements IControlComponent {
    private final ImageView playMark;
    private ControlWrapper controlWrapper;

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The play mark is built in code and stays hidden until a pause.
        playMark = new ImageView(context);
        playMark.setImageResource(android.R.drawable.ic_media_play);
        playMark.setVisibility(GONE);
        addView(playMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            // Taps before attach do nothing, since there is no wrapper yet.
            if (controlWrapper != null) {
                controlWrapper.togglePlay();
            }
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Visibility, player mode, progress and lock changes are ignored; the view reacts only to play
     * state.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Looked up on every change, so a missing iv_thumb child is tolerated: setThumbVisible
        // skips null.
        View thumb = findViewById(R.id.iv_thumb);
        switch (playState) {
            case VideoView.STATE_IDLE:
                setThumbVisible(thumb, true);
                playMark.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                setThumbVisible(thumb, false);
                playMark.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                setThumbVisible(thumb, false);
                playMark.setVisibility(VISIBLE);
                break;
            // Any other state leaves the cover and the play mark as they were.
            default:
                break;
        }
    }

    private static void setThumbVisible(View thumb, boolean visible) {
        if (thumb != null) {
            thumb.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
