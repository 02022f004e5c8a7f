/*
 * Shows a splash ad in flFlashAd and closes itself when the ad is dismissed or fails; when the
 * SKIP_SPLASH preference is true it closes at once without any ad. The back key is swallowed
 * meanwhile, and onDestroy clears the ad container and the MbSplash.
 */
package com.valmedex.hbao.activities;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.ActivityFlashBinding;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.tools.MbSplash;

import unnamed.AdConfig;
import unnamed.PrefKeys;

public class SplashActivity extends BaseActivity {

    public ActivityFlashBinding binding;
    public MbSplash splash;

    @Override
    public View getContentViewId() {
        binding = ActivityFlashBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        // The default is false, so with no stored value the ad is shown.
        if (SpfUtils.getBoolean2(PrefKeys.SKIP_SPLASH, false)) {
            finish();
            return;
        }

        String userId = SpfUtils.getString2(PrefKeys.keyUserId);

        splash = new MbSplash(this, AdConfig.SPLASH_AD, userId, binding.flFlashAd, ToolUtils.getScreenWidth(false), ToolUtils.getScreenHeight(false), new MbSplashListener() {
            @Override
            public void onAdLoad() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdDismiss() {
                finish();
            }

            @Override
            public void onAdError(int code, String msg) {
                finish();
            }
        });
    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super means back does not close the splash; only the ad
        // callbacks or the skip preference finish it.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.flFlashAd.removeAllViews();
        // splash stays null when initUI returned early for SKIP_SPLASH, hence the check.
        if (splash != null) {
            splash.isDestroy();
        }
    }

}
