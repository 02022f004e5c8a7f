/*
 * Account cancellation screen. It loads the cancellation notice into a WebView, and the logout
 * button needs the agreement box ticked and then a ConfirmDialog. On confirm, logout calls
 * cancelAccount and then reloads the profile with getMineInfo. If the reload succeeds, it closes
 * PersonalActivity, stores the new account and visitor status, opens LoginWxActivity and finishes.
 * If either step fails, the loading dialog closes and the user stays on this screen.
 */
package com.valmedex.hbao.activities;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.ActivityLogoutBinding;
import com.valmedex.hbao.networds.responses.MineResponse;
import com.valmedex.hbao.utils.FinishActivityManager;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.ToolUtils;

import unnamed.ConfirmDialog;
import unnamed.Defaults;
import unnamed.PrefKeys;
import unnamed.ProtocolType;
import unnamed.ResponseCallback;
import unnamed.TaskApi;

public class LogoutActivity extends BaseActivity {

    public ActivityLogoutBinding binding;
    public ConfirmDialog confirmDialog;

    @Override
    public View getContentViewId() {
        binding = ActivityLogoutBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        setBaseTopTitle(false, View.VISIBLE, R.string.mine_logout, 0, View.GONE);
        // Added to FinishActivityManager so it can be closed by class from other screens.
        FinishActivityManager.getInstance().addActivity(this);

        // The page address carries the app id, channel id, app version and the LogoutRemark code
        // as query parameters.
        String version = ToolUtils.getAppVersion(false);
        String url = "https://app.example/aggreement?appid=" + Defaults.APP_ID
                + "&channelid=" + Defaults.CHANNEL_ID + "&versionno="
                + version
                + "&code=" + ProtocolType.LogoutRemark.getValue();
        binding.webView.loadUrl(url);
    }

    @Override
    public void initViewListener() {
        binding.tvLoginProtol.setOnClickListener(this);
        binding.btLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBlackBase:
                finish();
                break;
            case R.id.bt_logout:
                if (!binding.cbAgreement.isChecked()) {
                    ToastUtils.showTitleToast("请同意注销协议");
                    return;
                }
                // Each tap makes a new dialog, and the field keeps only the latest one.
                confirmDialog = new ConfirmDialog(this);
                confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        logout();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.tv_login_protol:
                startActivity(new Intent(this, ProtocolActivity.class)
                        .putExtra("protocolType", ProtocolType.Logout.getValue()));
                break;
            default:
                break;
        }
    }

    public final void logout() {
        showLoadingDialog();
        TaskApi.cancelAccount(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                // The reload's success finishes the activity (onDestroy closes the loading
                // dialog); its failure closes the dialog.
                TaskApi.getMineInfo(new ResponseCallback<MineResponse>() {
                    @Override
                    public void onSuccess(MineResponse mineResponse, String msg) {
                        FinishActivityManager.getInstance().finishActivity(PersonalActivity.class);
                        ToastUtils.showTitleToast("注销成功");
                        // These values come from the reloaded profile, so the back-arrow check in
                        // LoginWxActivity's initUI sees the status after cancellation.
                        SpfUtils.putInt2(PrefKeys.keyUserStatus, mineResponse.getStatus());
                        SpfUtils.putInt2(PrefKeys.keyVisitorStatus, mineResponse.getVisitorStatus());
                        startActivity(new Intent(LogoutActivity.this, LoginWxActivity.class));
                        finish();
                    }

                    @Override
                    public void failed(String failedCode, String msg) {
                        dismissLoadingDialog();
                        // Unlike a cancelAccount failure, this one shows the server's message.
                        ToastUtils.showTitleToast(msg);
                    }
                });
            }

            @Override
            public void failed(String failedCode, String msg) {
                // No toast here; the user only sees the dialog close.
                dismissLoadingDialog();
            }
        });
    }
}
