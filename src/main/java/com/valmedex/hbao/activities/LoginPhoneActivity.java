/*
 * Phone-number screen that either logs in or binds the phone to the current account, depending on
 * the "type" extra. sendCode checks the phone field and the agreement box, then requests an SMS
 * code. On success it disables the code button and starts a two-minute CountDown that shows the
 * seconds left and turns the button back on when it ends. login runs the same checks, then calls
 * loginByPhone when type is 0, or bindPhone otherwise. onDestroy cancels the timer so it stops
 * updating the views after the screen is gone.
 */
package com.valmedex.hbao.activities;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.ActivityLoginBinding;
import com.valmedex.hbao.networds.responses.LoginResponse;
import com.valmedex.hbao.networds.responses.MineResponse;
import com.valmedex.hbao.utils.FinishActivityManager;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToastUtils;
import com.mb.adsdk.antienums.AntiLoginEnum;
import com.mb.adsdk.tools.MbOther;
import com.mb.adsdk.tools.MbVolcano;

import unnamed.EventAction;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefKeys;
import unnamed.ProtocolType;
import unnamed.ResponseCallback;
import unnamed.TaskApi;

public class LoginPhoneActivity extends BaseActivity {

    public ActivityLoginBinding binding;
    /**
     * Read from the "type" extra in initUI. Any non-zero value also changes the button label.
     */
    public int type = 0;  //0 登录 非0 绑定手机
    /**
     * Read from the "loginType" extra. A value of 1 makes a successful login also open
     * IngotActivity.
     */
    public int loginType = 0;
    public CountDownTimer countDownTimer;
    /**
     * Read from the "isBack" extra. When true, a successful login also opens MainActivity.
     */
    public boolean backAfterLogin;

    @Override
    public View getContentViewId() {
        binding = ActivityLoginBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        setBaseTopTitle(false, View.VISIBLE, R.string.empty, 0, View.VISIBLE);

        type = getIntent().getIntExtra("type", 0);
        loginType = getIntent().getIntExtra("loginType", 0);
        if (type != 0) {
            binding.btLogin.setText("绑定");
        }
        // 120000 ms in 1000 ms steps, so onTick runs about once a second and shows 119s, 118s and
        // so on.
        countDownTimer = new CountDown(2 * 60 * 1000, 1 * 1000);
        backAfterLogin = getIntent().getBooleanExtra("isBack", false);
    }

    @Override
    public void initViewListener() {
        binding.btLogin.setOnClickListener(this);
        binding.tvLoginProtol.setOnClickListener(this);
        binding.tvLoginPrivate.setOnClickListener(this);
        binding.tvCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                login();
                break;
            case R.id.iv_backBlackBase:
                finish();
                break;
            case R.id.tv_login_protol:
                startActivity(new Intent(this, ProtocolActivity.class)
                        .putExtra("protocolType", ProtocolType.Service.getValue()));
                break;
            case R.id.tv_login_private:
                startActivity(new Intent(this, ProtocolActivity.class)
                        .putExtra("protocolType", ProtocolType.Privacy.getValue()));
                break;
            case R.id.tv_code:
                sendCode();
                break;
            default:
                break;
        }
    }

    public final void sendCode() {

        String phoneStr = binding.etPhone.getText().toString().trim();
        // The text is trimmed first, so input that is empty or only spaces is rejected here.
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtils.showTitleToast("请输入手机号");
            return;
        }
        if (!binding.cbAgreement.isChecked()) {
            ToastUtils.showTitleToast("请先同意协议");
            return;
        }
        showLoadingDialog();
        TaskApi.sendSmsCode(phoneStr, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The button stays off until CountDown.onFinish turns it back on, so no new code
                // can be requested during those two minutes.
                binding.tvCode.setEnabled(false);
                dismissLoadingDialog();
                ToastUtils.showTitleToast("发送成功");
                countDownTimer.start();
            }

            @Override
            public void failed(String failedCode, String msg) {
                dismissLoadingDialog();
            }
        });
    }

    public final void login() {
        String phoneStr = binding.etPhone.getText().toString().trim();
        // The phone is checked on the device but the code is not, so the code is sent to the
        // server exactly as typed.
        String codeStr = binding.etCode.getText().toString().trim();
        // Here the agreement is checked before the phone, the reverse of sendCode, so the first
        // toast shown can differ between the two.
        if (!binding.cbAgreement.isChecked()) {
            ToastUtils.showTitleToast("请先同意协议");
            return;
        }
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtils.showTitleToast("请输入手机号");
            return;
        }
        // Each callback below closes this dialog, whether the call succeeds or fails.
        showLoadingDialog();
        if (type == 0) {
            TaskApi.loginByPhone(phoneStr, codeStr, new ResponseCallback<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse loginRes, String msg) {
                    dismissLoadingDialog();
                    // The token and client id go to MbOther before they are saved to preferences.
                    MbOther.refreshToken(loginRes.getAccessToken(), loginRes.getClientId());
                    new MbVolcano(LoginPhoneActivity.this, AntiLoginEnum.Mobile.getCode(), loginRes.getUserInfo().getMobile(), null);
                    SpfUtils.putString2(PrefKeys.keyUserId, loginRes.getUserInfo().getId());
                    SpfUtils.putString2(PrefKeys.keyToken, loginRes.getAccessToken());
                    SpfUtils.putString2(PrefKeys.keyClientId, loginRes.getClientId());
                    // Unlike the WeChat login, the visitor status is not written here.
                    SpfUtils.putInt2(PrefKeys.keyUserStatus, loginRes.getUserInfo().getStatus());
                    EventBus.getDefault().post(EventAction.REFRESH_USER);
                    EventBus.getDefault().post(EventAction.REFRESH_TASK);
                    // LoginWxActivity adds itself to FinishActivityManager in initUI, so it can be
                    // closed here by class and back no longer returns to it.
                    FinishActivityManager.getInstance().finishActivity(LoginWxActivity.class);
                    FinishActivityManager.getInstance().finishActivity(FlashActivity.class);
                    // The two checks are independent. With loginType 1 and isBack true, this opens
                    // IngotActivity and then MainActivity.
                    if (loginType == 1) {
                        startActivity(new Intent(LoginPhoneActivity.this, IngotActivity.class));
                    }
                    if (backAfterLogin) {
                        startActivity(new Intent(LoginPhoneActivity.this, MainActivity.class));
                    }
                    finish();
                }

                @Override
                public void failed(String failedCode, String msg) {
                    dismissLoadingDialog();
                }
            });
        } else {
            TaskApi.bindPhone(phoneStr, codeStr, new ResponseCallback<MineResponse>() {
                @Override
                public void onSuccess(MineResponse mine, String msg) {
                    dismissLoadingDialog();
                    // Binding only posts REFRESH_USER. The stored token, client id and user id
                    // stay as they were.
                    EventBus.getDefault().post(EventAction.REFRESH_USER);
                    finish();
                }

                @Override
                public void failed(String failedCode, String msg) {
                    dismissLoadingDialog();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips the cancel if the screen is destroyed before initUI has created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * An inner class so its callbacks can reach binding. It keeps a reference to the activity
     * until it is cancelled.
     */
    public class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            binding.tvCode.setEnabled(true);
            binding.tvCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 59999 ms shows as 59s.
            binding.tvCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
