package com.mb.adsdk.tools;

import android.app.Activity;

import com.mb.adsdk.interfaces.MbInsertListener;

/**
 * 全屏视频: the full-screen ad is served by the interstitial slots, with MbInsert's slot walk.
 */
public class MbFullScreen extends MbInsert {

    public MbFullScreen(Activity activity, String id, String userId, MbInsertListener mbInsertListener) {
        super(activity, id, userId, mbInsertListener);
    }

    public void showFullScreen() {
        showInsert();
    }
}
