/*
 * Shows the consent panel until the agreement flag is stored, and only then initialises the SDKs
 * and asks the server for the version config. Agreeing stores the flag, hides the panel and
 * continues the same way a returning user does; disagreeing just closes the screen. The success
 * and the failure branch of the config request both end in openMain, so the app moves on whether
 * or not the request works.
 */
package com.valmedex.hbao.activities;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.valmedex.hbao.MyApplication;
import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.ActivityLaunchBinding;
import com.valmedex.hbao.networds.responses.VersionResponse;
import com.valmedex.hbao.utils.FinishActivityManager;
import com.valmedex.hbao.utils.SpfUtils;

import unnamed.PrefKeys;
import unnamed.ProtocolType;
import unnamed.ResponseCallback;
import unnamed.TaskApi;

/**
 * 启动页: asks for consent to the agreements on first run, starts the SDKs, fetches the app
 * config the tabs and the ad code read, then opens the main tabs.
 */
public class FlashActivity extends BaseActivity {

    public ActivityLaunchBinding binding;

    @Override
    public View getContentViewId() {
        binding = ActivityLaunchBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        FinishActivityManager.getInstance().addActivity(this);
        // With consent already stored the panel never shows, so initSdks runs only after
        // agreement.
        if (SpfUtils.getBoolean2(PrefKeys.AGREED, false)) {
            start();
        } else {
            binding.llConsent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViewListener() {
        binding.tvProtocol.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
        binding.btAgree.setOnClickListener(this);
        binding.tvDisagree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_protocol:
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("protocolType", ProtocolType.Service.getValue()));
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("protocolType", ProtocolType.Privacy.getValue()));
                break;
            case R.id.bt_agree:
                // Stored before start so that the next launch skips the panel.
                SpfUtils.putBoolean2(PrefKeys.AGREED, true);
                binding.llConsent.setVisibility(View.GONE);
                start();
                break;
            case R.id.tv_disagree:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The config answer decides the find tab (isEarning 1) and whether ads show (isAd 1); without
     * an answer the stored values stay.
     */
    public final void start() {
        MyApplication.getAppInstance().initSdks();
        TaskApi.getVersion(new ResponseCallback<VersionResponse>() {
            @Override
            public void onSuccess(VersionResponse response, String msg) {
                SpfUtils.putBoolean2(PrefKeys.keyIsEarning, response.getIsEarning() == 1);
                // Any isAd other than 1 turns ads off and also sets the skip-splash flag; for
                // example isAd 0 stores true under both keyAdClose and SKIP_SPLASH.
                SpfUtils.putBoolean2(PrefKeys.keyAdClose, response.getIsAd() != 1);
                SpfUtils.putBoolean2(PrefKeys.SKIP_SPLASH, response.getIsAd() != 1);
                openMain();
            }

            @Override
            public void failed(String code, String msg) {
                openMain();
            }
        });
    }

    public final void openMain() {
        // The answer can arrive after the user has left this screen; the check keeps MainActivity
        // from opening then, and finish drops the launch screen from the back stack.
        if (!isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
