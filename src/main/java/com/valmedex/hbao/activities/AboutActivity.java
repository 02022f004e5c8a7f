/*
 * Shows an About screen with a title bar, the app version, and five rows. Each row opens
 * ProtocolActivity with a different protocolType extra. initUI and initViewListener use binding,
 * which only getContentViewId assigns, so getContentViewId has to run before either of them.
 * Clicks from every row arrive at this activity's onClick, which picks the action by view ID.
 */
package com.valmedex.hbao.activities;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.ActivityAboutBinding;
import com.mb.adsdk.tools.DeviceUtils;

import unnamed.ProtocolType;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    public ActivityAboutBinding binding;

    @Override
    public View getContentViewId() {
        // The layout is inflated without a parent, and its root is returned as the content view.
        binding = ActivityAboutBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        setBaseTopTitle(false, View.VISIBLE, R.string.mine_about, 0, View.GONE);
        // The text shows a fixed prefix followed by the version that DeviceUtils reports for this
        // app.
        binding.tvAboutVersion.setText("版本号" + DeviceUtils.getAppVersion(this));
    }

    @Override
    public void initViewListener() {
        // All five rows share this activity as their click listener, so each row needs a matching
        // case in onClick.
        binding.rlAboutService.setOnClickListener(this);
        binding.rlAboutPrivate.setOnClickListener(this);
        binding.rlAboutVersion.setOnClickListener(this);
        binding.rlAboutThird.setOnClickListener(this);
        binding.rlAboutPerson.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button of the base title bar just closes this screen.
            case R.id.iv_backBlackBase:
                finish();
                break;
            case R.id.rl_about_service:
                // The five row cases differ only in the ProtocolType value put under the
                // "protocolType" key.
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("protocolType", ProtocolType.Service.getValue()));
                break;
            case R.id.rl_about_private:
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("protocolType", ProtocolType.Privacy.getValue()));
                break;
            case R.id.rl_about_version:
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("protocolType", ProtocolType.Version.getValue()));
                break;
            case R.id.rl_about_third:
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("protocolType", ProtocolType.ThirdShare.getValue()));
                break;
            case R.id.rl_about_person:
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("protocolType", ProtocolType.CollectPersonal.getValue()));
                break;
        }
    }
}
