/*
 * Each row opens its own screen, with extras choosing the mode: PersonalizedPushActivity gets type
 * 1 or 2, and ProtocolActivity gets the protocol type. The teen-mode label and the logged-in rows
 * are refreshed in onResume, so they follow changes made on the screens opened from here. Logging
 * out takes two requests in a row. First the server logout runs, then a fresh profile fetch
 * supplies the statuses to store; the login screen opens only when both succeed, and any failure
 * just closes the loading dialog.
 */
package com.valmedex.hbao.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.ActivitySettingBinding;
import com.valmedex.hbao.networds.responses.MineResponse;
import com.valmedex.hbao.utils.SpfUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventAction;
import unnamed.PrefKeys;
import unnamed.ProtocolType;
import unnamed.ResponseCallback;
import unnamed.TaskApi;

/**
 * 设置: personalised content and ads, teen mode, agreements, about, account cancellation and log
 * out (the last two only while logged in).
 */
public class SettingActivity extends BaseActivity {

    public ActivitySettingBinding binding;

    @Override
    public View getContentViewId() {
        binding = ActivitySettingBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        setBaseTopTitle(false, View.VISIBLE, R.string.setting_title, 0, View.GONE);
    }

    @Override
    public void initViewListener() {
        binding.rlSettingPersonalized.setOnClickListener(this);
        binding.rlSettingAd.setOnClickListener(this);
        binding.rlSettingAdolescent.setOnClickListener(this);
        binding.rlSettingService.setOnClickListener(this);
        binding.rlSettingPrivacy.setOnClickListener(this);
        binding.rlSettingAbout.setOnClickListener(this);
        binding.rlSettingLogout.setOnClickListener(this);
        binding.btExit.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.tvSettingAdolescent.setText(isAdolescent() ? "已开启" : "未开启");
        // A non-empty stored user id means logged in; logout writes an empty one, which hides both
        // rows.
        int loggedIn = TextUtils.isEmpty(SpfUtils.getString2(PrefKeys.keyUserId)) ? View.GONE : View.VISIBLE;
        binding.rlSettingLogout.setVisibility(loggedIn);
        binding.btExit.setVisibility(loggedIn);
    }

    public final boolean isAdolescent() {
        // Teen mode counts as on exactly while a non-empty password is stored.
        return !TextUtils.isEmpty(SpfUtils.getString2(PrefKeys.ADOLESCENT_PASSWORD));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBlackBase:
                finish();
                break;
            case R.id.rl_setting_personalized:
                // One screen serves two rows; the type extra tells it which setting to show.
                startActivity(new Intent(this, PersonalizedPushActivity.class).putExtra("type", 1));
                break;
            case R.id.rl_setting_ad:
                startActivity(new Intent(this, PersonalizedPushActivity.class).putExtra("type", 2));
                break;
            case R.id.rl_setting_adolescent:
                // On: set a password (type 1); off: enter the stored one (type 3).
                startActivity(new Intent(this, AdolesscentActivity.class)
                        .putExtra("type", isAdolescent() ? 3 : 1).putExtra("sourceName", "setting"));
                break;
            case R.id.rl_setting_service:
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("protocolType", ProtocolType.Service.getValue()));
                break;
            case R.id.rl_setting_privacy:
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("protocolType", ProtocolType.Privacy.getValue()));
                break;
            case R.id.rl_setting_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rl_setting_logout:
                // A cancellation already asked for (status 3) shows its notice.
                startActivity(new Intent(this, SpfUtils.getInt2(PrefKeys.keyUserStatus, 0) == 3
                        ? LogoutInfoActivity.class : LogoutActivity.class));
                break;
            case R.id.bt_exit:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录: as on the profile screen, the account status after log out is stored before the
     * login screen opens.
     */
    public final void logout() {
        showLoadingDialog();
        TaskApi.logout(new ResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response, String msg) {
                // Ends the analytics user session once the server has confirmed the logout.
                MobclickAgent.onProfileSignOff();
                // The profile is fetched again after logout so the stored statuses match the
                // logged-out account.
                TaskApi.getMineInfo(new ResponseCallback<MineResponse>() {
                    @Override
                    public void onSuccess(MineResponse mine, String msg) {
                        dismissLoadingDialog();
                        // Empty rather than removed, since the logged-in checks test for an empty
                        // string.
                        SpfUtils.putString2(PrefKeys.keyUserId, "");
                        SpfUtils.putInt2(PrefKeys.keyUserStatus, mine.getStatus());
                        SpfUtils.putInt2(PrefKeys.keyVisitorStatus, mine.getVisitorStatus());
                        // Screens subscribed on the bus reload their user data on this action.
                        EventBus.getDefault().post(EventAction.REFRESH_USER);
                        startActivity(new Intent(SettingActivity.this, LoginWxActivity.class));
                        // Finishing removes settings from the back stack, so back from login does
                        // not return here.
                        finish();
                    }

                    @Override
                    public void failed(String code, String msg) {
                        dismissLoadingDialog();
                    }
                });
            }

            @Override
            public void failed(String code, String msg) {
                dismissLoadingDialog();
            }
        });
    }
}
