/*
 * Supplies the video player with texture-based render views, each wrapped in a delegate that picks
 * the scale mode from the video's aspect ratio. Every other call passes straight through to the
 * wrapped view.
 */
package com.valmedex.hbao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * Render views for the vertical feeds: a portrait video fills the page (cropped), a landscape one
 * is fitted inside it.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        // Each call builds a fresh TextureRenderView, so views are not shared between players.
        return new TikTokRenderView(new TextureRenderView(context));
    }

    static class TikTokRenderView implements IRenderView {
        private final IRenderView proxy;

        TikTokRenderView(@NonNull IRenderView proxy) {
            this.proxy = proxy;
        }

        @Override
        public void attachToPlayer(@NonNull AbstractPlayer player) {
            proxy.attachToPlayer(player);
        }

        @Override
        public void setVideoSize(int videoWidth, int videoHeight) {
            // A zero or negative dimension is ignored entirely, leaving size and scale unchanged.
            if (videoWidth > 0 && videoHeight > 0) {
                proxy.setVideoSize(videoWidth, videoHeight);
                // Taller than wide means crop to fill, e.g. 720 by 1280; square or wide, e.g. 1280
                // by 720, uses the default fit. Calling the wrapped view directly bypasses this
                // class's own setScaleType.
                proxy.setScaleType(videoHeight > videoWidth
                        ? VideoView.SCREEN_SCALE_CENTER_CROP : VideoView.SCREEN_SCALE_DEFAULT);
            }
        }

        @Override
        public void setVideoRotation(int degree) {
            proxy.setVideoRotation(degree);
        }

        /**
         * The scale follows the video's shape (setVideoSize), not the caller.
         */
        @Override
        public void setScaleType(int scaleType) {
        }

        @Override
        public View getView() {
            return proxy.getView();
        }

        @Override
        public Bitmap doScreenShot() {
            return proxy.doScreenShot();
        }

        @Override
        public void release() {
            proxy.release();
        }
    }
}
