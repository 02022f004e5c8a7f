package com.valmedex.hbao.view;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Controller of the full-screen vertical feeds. It has no layout of its own: each page's
 * TikTokView is added as its control component.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Feeds play on any network without asking first.
     */
    @Override
    public boolean showNetWarning() {
        return false;
    }
}
