/*
 * WeChat login screen that also offers a switch to SMS login. initUI registers with EventBus and
 * hides the back arrow for some stored account and visitor statuses. onBackPressed is empty, so
 * the system back key does not leave this screen. On WX_AUTH_SUCCESS, checkUserThenLogin calls
 * getMineInfo and moves on to requestWechatLogin whatever the result. On success that saves the
 * session values, posts refresh events, opens MainActivity and finishes. onDestroy unregisters
 * from EventBus so events stop reaching the closed screen.
 */
package com.valmedex.hbao.activities;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.valmedex.hbao.MyApplication;
import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.ActivityLoginWxBinding;
import com.valmedex.hbao.networds.responses.LoginResponse;
import com.valmedex.hbao.networds.responses.MineResponse;
import com.valmedex.hbao.utils.ButtonUtils;
import com.valmedex.hbao.utils.FinishActivityManager;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.ToolUtils;
import com.mb.adsdk.antienums.AntiLoginEnum;
import com.mb.adsdk.tools.MbOther;
import com.mb.adsdk.tools.MbVolcano;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventAction;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefKeys;
import unnamed.ProtocolType;
import unnamed.ResponseCallback;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TaskApi;

/**
 * WeChat login screen. Tapping login asks WeChat for authorization. When WX_AUTH_SUCCESS arrives,
 * the code saved under PrefKeys.keyWeixinCode is sent to the server.
 */
public class LoginWxActivity extends BaseActivity {

    /**
     * Passed on as the loginType extra when the user switches to SMS login.
     */
    public int loginType;
    public ActivityLoginWxBinding binding;

    @Override
    public View getContentViewId() {
        binding = ActivityLoginWxBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        setBaseTopTitle(false, View.VISIBLE, R.string.empty, 0, View.VISIBLE);
        // A phone login closes this screen by class.
        FinishActivityManager.getInstance().addActivity(this);
        // Registering the same subscriber twice makes EventBus throw, so the check guards a
        // repeated initUI.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        int accountStatus = SpfUtils.getInt2(PrefKeys.keyUserStatus, 0);
        int visitorStatus = SpfUtils.getInt2(PrefKeys.keyVisitorStatus, 0);
        // Because && binds tighter than ||, this reads as: account status 0 with visitor status 2
        // or 3, or account status 3 on its own. For example, account 3 with visitor 0 hides the
        // arrow, while account 0 with visitor 1 keeps it.
        if ((accountStatus == 0) && (visitorStatus == 2 || visitorStatus == 3)
                || accountStatus == 3) {
            //不能返回
            findViewById(R.id.iv_backBlackBase).setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewListener() {
        binding.btLogin.setOnClickListener(this);
        binding.tvLoginProtol.setOnClickListener(this);
        binding.tvLoginPrivate.setOnClickListener(this);
        binding.tvLoginSms.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                if (!binding.cbAgreement.isChecked()) {
                    ToastUtils.showTitleToast("请先同意协议");
                    return;
                }
                // Drops repeated taps on the login button that come within the interval
                // ButtonUtils uses.
                if (ButtonUtils.isFastClickFor(R.id.bt_login)) {
                    return;
                }
                // The request goes through the shared MyApplication.wxApi. No result comes back to
                // this method; the login continues in jumpLogin.
                if (ToolUtils.isWeixinInstalled(this)) {
                    SendAuth.Req req = new SendAuth.Req();
                    // scope asks WeChat for the user's profile, and WeChat returns the state value
                    // with its response.
                    req.scope = "snsapi_userinfo";
                    req.state = "login_phone";
                    MyApplication.wxApi.sendReq(req);
                } else {
                    ToastUtils.showTitleToast("您未安装微信");
                }
                break;
            case R.id.iv_backBlackBase:
                finish();
                break;
            case R.id.tv_login_sms:
                startActivity(new Intent(this, LoginPhoneActivity.class).putExtra("loginType", loginType));
                break;
            case R.id.tv_login_protol:
                startActivity(new Intent(this, ProtocolActivity.class)
                        .putExtra("protocolType", ProtocolType.Service.getValue()));
                break;
            case R.id.tv_login_private:
                startActivity(new Intent(this, ProtocolActivity.class)
                        .putExtra("protocolType", ProtocolType.Privacy.getValue()));
                break;
            default:
                break;
        }
    }

    /**
     * Either way it continues to the WeChat login. A failed profile check blanks PrefKeys.keyToken
     * first.
     */
    public final void checkUserThenLogin() {
        //检查token是否失效
        showLoadingDialog();
        // Both outcomes lead to requestWechatLogin, whose callbacks close the loading dialog shown
        // above.
        TaskApi.getMineInfo(new ResponseCallback<MineResponse>() {
            @Override
            public void onSuccess(MineResponse mineResponse, String msg) {
                requestWechatLogin();
            }

            @Override
            public void failed(String failedCode, String msg) {
                SpfUtils.putString2(PrefKeys.keyToken, "");
                requestWechatLogin();
            }
        });
    }

    /**
     * 用保存的微信授权码登录
     */
    public final void requestWechatLogin() {
        // Sends whatever code is currently stored under keyWeixinCode.
        TaskApi.loginByWechat(SpfUtils.getString2(PrefKeys.keyWeixinCode), new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse wechatLoginRes, String msg) {
                // Unlike the phone login, this also stores the visitor status and always opens MainActivity.
                MbOther.refreshToken(wechatLoginRes.getAccessToken(), wechatLoginRes.getClientId());
                new MbVolcano(LoginWxActivity.this, AntiLoginEnum.Wechat.getCode(),
                        wechatLoginRes.getUserInfo().getWxOpenId(), null);

                // The dialog closes only after the MbOther and MbVolcano calls have run.
                dismissLoadingDialog();
                SpfUtils.putString2(PrefKeys.keyUserId, wechatLoginRes.getUserInfo().getId());
                SpfUtils.putString2(PrefKeys.keyToken, wechatLoginRes.getAccessToken());
                SpfUtils.putString2(PrefKeys.keyClientId, wechatLoginRes.getClientId());
                SpfUtils.putInt2(PrefKeys.keyUserStatus, wechatLoginRes.getUserInfo().getStatus());
                SpfUtils.putInt2(PrefKeys.keyVisitorStatus, wechatLoginRes.getUserInfo().getVisitorStatus());
                EventBus.getDefault().post(EventAction.REFRESH_USER);
                EventBus.getDefault().post(EventAction.REFRESH_TASK);

                startActivity(new Intent(LoginWxActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void failed(String failedCode, String msg) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        //不能返回
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initUI. Without it, EventBus would keep a reference and
        // keep delivering events to the finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the dialog and requests start there
     * whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpLogin(String action) {
        // Any other string posted on the bus is ignored here.
        if (action.equals(EventAction.WX_AUTH_SUCCESS)) {
            //自动登录
            checkUserThenLogin();
        }
    }

}
