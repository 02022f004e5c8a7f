/*
 * Lets the user pick a withdrawal tier and cash it out to WeChat or Alipay. initUI registers for
 * EventBus, builds a three-column tier grid and starts loading the balance, profile and tier list,
 * each answering on its own. A tap on withdraw checks the profile, risk tag, tier eligibility and
 * balance. If the chosen account id is still empty, it binds that account first: Alipay through an
 * auth thread and the handler, WeChat through an auth request whose result comes back as a WX_BIND
 * event. Either bind sets withdrawAfterLoad, so the next profile answer goes on to
 * confirmWithdraw. confirmWithdraw may ask for confirmation before doWithdraw runs the MbVolcano
 * check and submits the withdraw task.
 */
package com.valmedex.hbao.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alipay.sdk.app.AuthTask;
import com.valmedex.hbao.MyApplication;
import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.adapter.WithDrawAdapter;
import com.valmedex.hbao.databinding.ActivityWithDrawBinding;
import com.valmedex.hbao.networds.requests.TaskReceiveRequest;
import com.valmedex.hbao.networds.responses.AlipayResponse;
import com.valmedex.hbao.networds.responses.MineResponse;
import com.valmedex.hbao.networds.responses.TaskAcountResponse;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.networds.responses.TaskOptionsResponse;
import com.valmedex.hbao.networds.responses.TaskReceiveResponse;
import com.valmedex.hbao.networds.responses.WithDrawResponse;
import com.valmedex.hbao.utils.ButtonUtils;
import com.valmedex.hbao.utils.ImageLoader;
import com.valmedex.hbao.utils.OrderInfoUtil2_0;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.SystemOutClass;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.ToolUtils;
import com.valmedex.hbao.view.SpaceItemDecoration;
import com.mb.adsdk.antienums.AntiLoginEnum;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbWatchManListener;
import com.mb.adsdk.tools.MbInsert;
import com.mb.adsdk.tools.MbVolcano;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdConfig;
import unnamed.SelfAdDialog;
import unnamed.AlipayAuthResult;
import unnamed.WithdrawConfirmDialog;
import unnamed.EventAction;
import org.greenrobot.eventbus.EventBus;
import unnamed.ItemActionListener;
import unnamed.WithdrawLimitDialog;
import unnamed.PayType;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;
import unnamed.RuleDialog;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TaskApi;
import unnamed.WithdrawSuccessDialog;

public class WithDrawActivity extends BaseActivity {
    /**
     * Null until getMineInfo first answers, and the withdraw button returns early while it is
     * null.
     */
    public MineResponse user;
    public ActivityWithDrawBinding binding;
    /**
     * Holds only the withdraw task's code. It stays null until loadWithdrawOptions succeeds, and
     * confirmWithdraw reads it for tiers with isAd 1.
     */
    public WithDrawResponse withdrawInfo;
    /**
     * Source of the balance compared against a tier's amount; a withdraw tap returns early while
     * this is null.
     */
    public TaskAcountResponse account;
    public WithDrawAdapter adapter;
    /**
     * Filled in place on each tier load and handed to the adapter, so positions in the grid match
     * selectedIndex.
     */
    public final List<TaskOptionsResponse> options = new ArrayList<>();
    /**
     * Index into options. It is reset to 0 on each tier load, moved to the first usable tier and
     * changed by grid taps. confirmWithdraw and doWithdraw read it without a bounds check.
     */
    public int selectedIndex = 0;
    public int payType = PayType.WX.getType();
    public String remark;
    public MbInsert insertAd;
    /**
     * Both start empty and are overwritten only with non-empty ids from the profile. An empty id
     * sends the withdraw tap into the bind flow for that pay type.
     */
    public String wxOpenId = "", alipayId = "";
    public TaskItemResponse adItem;
    /** Set by a bind: the next user info answer continues to confirmWithdraw. */
    public boolean withdrawAfterLoad;

    @Override
    public View getContentViewId() {
        binding = ActivityWithDrawBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it already exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setBaseTopTitle(false, View.VISIBLE, R.string.withdraw, R.string.withdraw_record_title, View.VISIBLE);
        binding.rvWithdraw.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvWithdraw.addItemDecoration(new SpaceItemDecoration(3, ToolUtils.dpToPx(13.0F), false));
        adapter = new WithDrawAdapter(this, options, selectedIndex, adapterListener);
        binding.rvWithdraw.setAdapter(adapter);
        // These two loads run without waiting on each other. A withdraw tap that comes before both
        // have answered stops at the null or empty checks.
        loadUserInfo();
        loadWithdrawOptions();
        updatePayTypeUI(payType);
        // The interstitial is prepared only while the keyAdClose preference is false.
        if (!SpfUtils.getBoolean2(PrefKeys.keyAdClose, false)) {
            initInsertAd();
        }
        loadSelfAd();
    }

    @Override
    public void initViewListener() {
        binding.rlWithdrawZfb.setOnClickListener(this);
        binding.rlWithdrawWx.setOnClickListener(this);
        binding.tvWithdrawInfo.setOnClickListener(this);
        binding.btWithdraw.setOnClickListener(this);
        binding.btLimitation.setOnClickListener(this);
        binding.ivAppClose.setOnClickListener(this);
        binding.rlApp.setOnClickListener(this);
    }

    /**
     * Any type other than ZFB is drawn as WeChat selected.
     */
    public final void updatePayTypeUI(int type) {
        if (type == PayType.ZFB.getType()) {
            binding.rlWithdrawWx.setBackgroundResource(R.drawable.withdraw_normal);
            binding.rlWithdrawZfb.setBackgroundResource(R.drawable.withdraw_select);
            binding.ivWxSelected.setVisibility(View.GONE);
            binding.ivZfbSelected.setVisibility(View.VISIBLE);
        } else {
            binding.rlWithdrawZfb.setBackgroundResource(R.drawable.withdraw_normal);
            binding.rlWithdrawWx.setBackgroundResource(R.drawable.withdraw_select);
            binding.ivWxSelected.setVisibility(View.VISIBLE);
            binding.ivZfbSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_limitation:
                new WithdrawLimitDialog(this).show();
                break;
            case R.id.iv_backBlackBase:
                finish();
                break;
            case R.id.bt_withdraw:
                // Nothing to act on until the profile has loaded.
                if (user == null)
                    return;
                // Users whose tag equals 3 get the limit dialog instead of a withdrawal. This
                // check comes before the fast-click guard, so a quick repeat tap still shows the
                // dialog.
                if (user.getUserTag().doubleValue() == 3){
                    new WithdrawLimitDialog(this).show();
                    return;
                }
                if (ButtonUtils.isFastClickFor(R.id.bt_withdraw)) return;
                if (account == null || options.isEmpty())
                    return;
                TaskOptionsResponse option = options.get(selectedIndex);
                // A tier is usable when txNumber is above 0, or when txNumber is 0 and isCanTx is
                // 1. For example, txNumber 0 with isCanTx 0 ends the tap with no message.
                if (option.getTxNumber() == 0 && option.getIsCanTx() != 1)
                    return;
                // The amounts are compared as BigDecimal, and a balance string that is not a
                // number makes this constructor throw. For example, a balance of "5.00" against an
                // amount of 10 compares below zero and shows the toast.
                BigDecimal balance = new BigDecimal(account.getBalance());
                BigDecimal requiredAmount = new BigDecimal(option.getAmount());
                if (balance.compareTo(requiredAmount) < 0) {
                    ToastUtils.showTitleToast("余额不足");
                    return;
                }
                if (payType == PayType.ZFB.getType()) {
                    if (TextUtils.isEmpty(alipayId)) {
                        // The Alipay chain runs auth info, then startAlipayAuth, then the handler,
                        // then bindAlipayAccount, which finally calls confirmWithdraw. A failure
                        // at any step ends the chain; a refused bind shows its message.
                        TaskApi.getAlipayAuthInfo(new ResponseCallback<AlipayResponse>() {
                            @Override
                            public void onSuccess(AlipayResponse authInfo, String message) {
                                startAlipayAuth(authInfo);
                            }

                            @Override
                            public void failed(String code, String message) {

                            }
                        });
                    } else {
                        confirmWithdraw();
                    }
                } else {
                    if (TextUtils.isEmpty(wxOpenId)) {
                        // For WeChat the request is only sent and the tap ends here. The bind
                        // continues when a WX_BIND event reaches refreshUser.
                        if (ToolUtils.isWeixinInstalled(this)) {
                            //微信授权
                            SendAuth.Req req = new SendAuth.Req();
                            // 应用授权作用域，如获取用户信息
                            req.scope = "snsapi_userinfo";
                            // 用于保持请求和回调的状态
                            req.state = "bind";
                            MyApplication.wxApi.sendReq(req);
                        } else {
                            ToastUtils.showTitleToast("您未安装微信");
                            return;
                        }
                    } else {
                        confirmWithdraw();
                    }
                }
                break;
            case R.id.rl_withdraw_wx:
                // Switching the pay type only redraws the selection. Each type checks its own
                // stored id at the next withdraw tap.
                payType = PayType.WX.getType();
                updatePayTypeUI(payType);
                break;
            case R.id.rl_withdraw_zfb:
                payType = PayType.ZFB.getType();
                updatePayTypeUI(payType);
                break;
            case R.id.tv_withdraw_info:
                // remark is null until the tier list has loaded.
                new RuleDialog(this, remark, "钱包提现说明").show();
                break;
            case R.id.tv_baseTopTitleRight:
                startActivity(new Intent(this, WithdrawRecordActivity.class));
                break;
            case R.id.rl_app:
                new SelfAdDialog(this, adItem).show();
                break;
            //关闭广告
            case R.id.iv_app_close:
                // A close hides the banner, sets the closed flag and raises the close counter, for
                // example from 0 to 1. loadSelfAd reads both values.
                binding.rlApp.setVisibility(View.GONE);
                SpfUtils.putBoolean2(PrefKeys.keyIsShowSelfAd, true);
                int closeCount = SpfUtils.getInt2(PrefKeys.keySelfAdNum, 0) + 1;
                SpfUtils.putInt2(PrefKeys.keySelfAdNum, closeCount);
                break;
        }
    }

    public final void loadSelfAd() {
        int closeCount = SpfUtils.getInt2(PrefKeys.keySelfAdNum, 0);
        //是否关闭过广告
        boolean close = SpfUtils.getBoolean2(PrefKeys.keyIsShowSelfAd, false);
        // Either the closed flag or a count above 2 stops the request. Because each close sets the
        // flag, a single close is already enough.
        if (closeCount > 2 || close) return;
        TaskApi.getTaskItem("selfAd", 0, new ResponseCallback<TaskItemResponse>() {
            @Override
            public void onSuccess(TaskItemResponse ad, String message) {
                adItem = ad;
                // The banner is made visible only here, so adItem is set whenever it can be tapped
                // from this code.
                binding.rlApp.setVisibility(View.VISIBLE);
                binding.tvAppName.setText(ad.getName());
                binding.tvAppRemark.setText(ad.getRemark());
                ImageLoader.load(ad.getIcon(), binding.ivAppIcon);
            }

            @Override
            public void failed(String code, String message) {

            }
        });
    }

    /**
     * Created during construction on the main thread, so results posted from the auth thread are
     * handled on that thread.
     */
    public @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Matches the what value that startAlipayAuth sets on its message.
            if (msg.what == 2) {
                AlipayAuthResult authResult = new AlipayAuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();
                String resultCode = authResult.getResultCode();
                // Only a status of "9000" with a code of "200" moves on to binding. Any other
                // result ends the chain with no message.
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                    SystemOutClass.printLog("支付回调", authResult.getResultCode());
                    bindAlipayAccount(authResult.getAuthCode());
                }
            }
        }
    };

    public final void initInsertAd() {
        String userId = SpfUtils.getString2(PrefKeys.keyUserId);
        insertAd = new MbInsert(this, AdConfig.INSERT_ID, userId, new MbInsertListener() {
            @Override
            public void onAdCache() {
                // The interstitial is shown as soon as it is cached, and the other callbacks do
                // nothing.
                insertAd.showInsert();
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onAdError(int code, String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initUI.
        EventBus.getDefault().unregister(this);
    }

    public final void confirmWithdraw() {
        // Tiers with isAd 1 go through a confirm dialog built from the amount, isIngot and the
        // task code. Other tiers go straight to doWithdraw.
        TaskOptionsResponse option = options.get(selectedIndex);
        if (option.getIsAd() == 1) {
            //弹窗确认提现
            WithdrawConfirmDialog dialog = new WithdrawConfirmDialog(this, String.valueOf(option.getAmount()), option.getIsIngot(), withdrawInfo.getCode());
            dialog.setOnConfirmListener(new WithdrawConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    doWithdraw();
                }
            });
            dialog.show();
        } else {
            doWithdraw();
        }
    }

    /**
     * Receives each String event posted on the default bus, on the poster's thread. Only WX_BIND
     * starts the WeChat bind.
     */
    @Subscribe
    public void refreshUser(String action) {
        if (action.equals(EventAction.WX_BIND)) {
            refreshSession();
        }
    }

    public final void bindAlipayAccount(String authCode) {
        TaskApi.bindAlipay(authCode, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result, String message) {
                // The flag is set before the reload so the profile answer sees it. That answer
                // carries the new alipayId that doWithdraw then sends.
                withdrawAfterLoad = true;
                loadUserInfo();
            }

            @Override
            public void failed(String code, String message) {
                ToastUtils.showTitleToast(message);
            }
        });
    }

    public final void refreshSession() {
        // The code is read from keyWeixinCode, so it has to be stored there by the time WX_BIND arrives.
        String code = SpfUtils.getString2(PrefKeys.keyWeixinCode);
        TaskApi.bindWechat(code, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result, String message) {
                // Other screens are told to refresh before this one reloads and continues to
                // confirmWithdraw once it has the new openId.
                EventBus.getDefault().post(EventAction.REFRESH_USER);
                EventBus.getDefault().post(EventAction.REFRESH_TASK);
                withdrawAfterLoad = true;
                loadUserInfo();
            }

            @Override
            public void failed(String code, String message) {
                ToastUtils.showTitleToast(message);
            }
        });
    }

    public void doWithdraw() {
        TaskOptionsResponse option = options.get(selectedIndex);
        // The amount is scaled to hundredths through its string form and rounded up. For example,
        // 0.3 becomes "30" and 1.234 becomes 123.4, which becomes "124".
        String amount = new BigDecimal(String.valueOf(option.getAmount())).multiply(new BigDecimal(100)).setScale(0, RoundingMode.UP).toString();
        // Each outcome below dismisses this dialog: a failed check, a task success and a task
        // failure.
        showLoadingDialog();
        // The login kind and the open id follow the same rule: WX maps to WeChat and any other
        // type maps to Alipay.
        AntiLoginEnum loginEnum = payType == PayType.WX.getType() ? AntiLoginEnum.Wechat : AntiLoginEnum.Alipay;
        String openId = payType == PayType.WX.getType() ? wxOpenId : alipayId;
        new MbVolcano(this, loginEnum.getCode(), openId, amount, new MbWatchManListener() {
            @Override
            public void result(Boolean success) {
                // A check that does not pass ends the withdrawal here.
                if (!success) {
                    dismissLoadingDialog();
                    ToastUtils.showTitleToast("提现失败，请稍后再试");
                    return;
                }
                // selectedIndex is read again inside the callback rather than reusing the option
                // chosen before the check.
                TaskOptionsResponse selectedOption = options.get(selectedIndex);
                TaskReceiveRequest request = new TaskReceiveRequest("withdraw", 2, selectedOption.getOptionId());
                request.setType(payType);
                TaskApi.receiveTask(request, new ResponseCallback<TaskReceiveResponse>() {
                    @Override
                    public void onSuccess(TaskReceiveResponse receiveResponse, String message) {
                        dismissLoadingDialog();
                        WithdrawSuccessDialog successDialog = new WithdrawSuccessDialog(WithDrawActivity.this);
                        // The profile is reloaded right away and again when the success dialog is
                        // dismissed. withdrawAfterLoad is already false by then, so neither reload
                        // starts another withdrawal.
                        successDialog.setOnDismissListener(dialog -> loadUserInfo());
                        successDialog.show();
                        loadWithdrawOptions();
                        loadUserInfo();
                        loadSelfAd();
                    }

                    @Override
                    public void failed(String code, String message) {
                        // A failed submit reloads the balance and profile but shows no message.
                        loadUserInfo();
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }

    public final void loadWithdrawOptions() {
        showLoadingDialog();
        TaskApi.getTaskItem("withdraw", 0, new ResponseCallback<TaskItemResponse>() {
            @Override
            public void onSuccess(TaskItemResponse item, String message) {
                dismissLoadingDialog();
                // The task code an ad-unlocked tier's confirmation credits its video to.
                withdrawInfo = new WithDrawResponse();
                withdrawInfo.setCode(item.getCode());
                // The selection restarts at 0 and moves to the first usable tier, by the same rule
                // as the withdraw check. For example, a first tier with txNumber 0 and isCanTx 0
                // followed by one with txNumber 2 selects index 1. If no tier is usable, index 0
                // stays.
                selectedIndex = 0;
                options.clear();
                options.addAll(item.getOptions());
                for (TaskOptionsResponse option : options) {
                    if (option.getTxNumber() > 0) {
                        selectedIndex = options.indexOf(option);
                        break;
                    }
                    if (option.getTxNumber() == 0 && option.getIsCanTx() == 1) {
                        selectedIndex = options.indexOf(option);
                        break;
                    }
                }
                adapter.updateData(options, selectedIndex);
                // Newlines become <br/> tags in the text that RuleDialog shows.
                remark = item.getRemark().replace("\n", "<br/>");
            }

            @Override
            public void failed(String code, String message) {
                dismissLoadingDialog();
            }
        });
    }

    public void startAlipayAuth(AlipayResponse authInfo) {
        Map<String, String> authInfoMap = OrderInfoUtil2_0.buildAuthInfoMap(authInfo.getPid(), authInfo.getApp_id(), authInfo.getTarget_id(), true);
        String sign = authInfo.getSign();
        // The signed string is the encoded auth parameters, then "&", then the server-provided
        // sign.
        final String authStr = OrderInfoUtil2_0.buildOrderParam(authInfoMap) + "&" + sign;
        // 必须异步调用
        Thread authThread = new Thread(new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(WithDrawActivity.this);
                // authV2 blocks until the auth finishes, which is why it runs on this thread. Its
                // result map goes back through the handler as what 2.
                Map<String, String> result = authTask.authV2(authStr, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
        authThread.start();
    }

    public ItemActionListener<TaskOptionsResponse> adapterListener = new ItemActionListener<TaskOptionsResponse>() {
        @Override
        public void onItemClick(int position, TaskOptionsResponse data) {
            // A tap only moves the selection. Whether the tier is usable is checked at the
            // withdraw tap.
            selectedIndex = position;
            adapter.updateData(options, position);
        }
    };

    public void loadUserInfo() {
        // The account and profile requests answer in either order. withdrawAfterLoad is checked
        // only in the profile answer, so confirmWithdraw can run before the new balance arrives.
        TaskApi.getTaskAccount(new ResponseCallback<TaskAcountResponse>() {
            @Override
            public void onSuccess(TaskAcountResponse accountInfo, String message) {
                account = accountInfo;
                binding.tvBalance.setText(accountInfo.getBalance());
            }

            @Override
            public void failed(String code, String message) {

            }
        });
        TaskApi.getMineInfo(new ResponseCallback<MineResponse>() {
            @Override
            public void onSuccess(MineResponse response, String message) {
                user = response;
                if (!TextUtils.isEmpty(user.getWxOpenId())) {
                    wxOpenId = user.getWxOpenId();
                }
                if (!TextUtils.isEmpty(user.getAlipayId())) {
                    alipayId = user.getAlipayId();
                }
                // The status values are stored under keyUserStatus and keyVisitorStatus each time
                // the profile loads.
                SpfUtils.putInt2(PrefKeys.keyUserStatus, user.getStatus());
                SpfUtils.putInt2(PrefKeys.keyVisitorStatus, user.getVisitorStatus());
                if (user.getUserTag().doubleValue() == 3){
                    binding.llLimitation.setVisibility(View.VISIBLE);
                    // The dialog opens automatically only once, tracked by PrefKeys.keyHighRisk. Later
                    // visits show just the banner.
                    boolean limitationDialogOnce = SpfUtils.getBoolean2(PrefKeys.keyHighRisk, false);
                    if (!limitationDialogOnce){
                        SpfUtils.putBoolean2(PrefKeys.keyHighRisk, true);
                        new WithdrawLimitDialog(WithDrawActivity.this).show();
                    }
                }
                // The flag is cleared before confirmWithdraw, so later profile reloads, such as
                // the ones after a withdrawal, do not start another one.
                if (withdrawAfterLoad) {
                    withdrawAfterLoad = false;
                    confirmWithdraw();
                }
            }
            @Override
            public void failed(String code, String message) {

            }
        });
    }
}
