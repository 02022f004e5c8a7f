/*
 * Runs a screen where the user turns a balance of gems into cash on WeChat or Alipay and earns
 * more gems by watching rewarded video ads. At start it sends four server requests, plus an
 * interstitial ad load when PrefKeys.keyAdClose is false. The requests fill shared fields: account
 * and mine (balance and bound ids), piggyBankTask and options (withdrawal tiers), txIngotTask (the
 * video reward) and selfAdTask (a promoted app card). A withdrawal runs in order: the withdraw
 * button checks balance and tier order, binds an account if needed, then showwithdrawDialog,
 * withdrawMoney, the MbVolcano check and receiveTask. After a result the screen reloads its data.
 */
package com.valmedex.hbao.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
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
import com.valmedex.hbao.adapter.IngotAdapter;
import com.valmedex.hbao.databinding.ActivityIngotBinding;
import com.valmedex.hbao.networds.requests.TaskReceiveRequest;
import com.valmedex.hbao.networds.responses.AlipayResponse;
import com.valmedex.hbao.networds.responses.MineResponse;
import com.valmedex.hbao.networds.responses.TaskAcountResponse;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.networds.responses.TaskOptionsResponse;
import com.valmedex.hbao.networds.responses.TaskReceiveResponse;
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
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbWatchManListener;
import com.mb.adsdk.tools.DeviceUtils;
import com.mb.adsdk.tools.MbInsert;
import com.mb.adsdk.tools.MbInspire;
import com.mb.adsdk.tools.MbVolcano;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdConfig;
import unnamed.AlipayAuthResult;
import unnamed.Defaults;
import unnamed.ErrorDialog;
import unnamed.EventAction;
import org.greenrobot.eventbus.EventBus;
import unnamed.WithdrawIngotDialog;
import unnamed.ItemActionListener;
import unnamed.ResponseCallback;
import unnamed.RuleDialog;
import unnamed.SelfAdDialog;
import unnamed.PrefKeys;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TaskApi;
import unnamed.WithdrawConfirmDialog;
import unnamed.WithdrawLimitDialog;
import unnamed.WithdrawSuccessDialog;
import unnamed.PayType;

public class IngotActivity extends BaseActivity {

    /**
     * 布局
     */
    public ActivityIngotBinding binding;

    /**
     * 适配器
     */
    public IngotAdapter adapter;

    /**
     * 选项
     */
    public final List<TaskOptionsResponse> options = new ArrayList<>();

    /**
     * 选中的位置索引
     */
    public int selectedIndex = 0;

    /**
     * 提现类型（微信/支付宝） PayType
     */
    public int payType = PayType.WX.getType();

    /**
     * 微信openId
     */
    public String wxOpenId = "";

    /**
     * 支付宝id(用户id)
     */
    public String alipayId = "";

    /**
     * 我的信息
     */
    public MineResponse mine;

    /**
     * 提现账户
     */
    public TaskAcountResponse account;

    /**
     * 局部弹窗广告
     */
    public MbInsert insertAd;

    /**
     * 激励视频
     */
    public MbInspire inspireAd;

    /**
     * 提现项说明（来自服务端）
     */
    public String withdrawRemark;

    /**
     * 计时器
     */
    public CountDownTimer countDownTimer;

    /**
     * 元宝活动-提现选项配置
     */
    public TaskItemResponse piggyBankTask;

    /**
     * 元宝活动-元宝赚
     */
    public TaskItemResponse txIngotTask;

    /**
     * 元宝活动-自营app
     */
    public TaskItemResponse selfAdTask;

    /**
     * Set by a WeChat bind: the next user info answer continues to showwithdrawDialog.
     */
    public boolean withdrawAfterDetail;

    /**
     * 选项选择监听器
     */
    public ItemActionListener<TaskOptionsResponse> optionListener = new ItemActionListener<TaskOptionsResponse>() {
        @Override
        public void onItemClick(int position, TaskOptionsResponse data) {
            // A tier with a txNumber of 0 cannot be chosen, so taps on it leave the selection
            // unchanged.
            if (data.getTxNumber() == 0) {
                return;
            }
            selectedIndex = position;
            // The adapter gets the whole list plus the new index so it can redraw the selection.
            adapter.updateItems(options, position);
        }
    };

    /**
     * Built on the main thread while the activity is created, so this Handler uses the main
     * looper. The Alipay auth thread posts its result here, and the bind request starts on the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    public final Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // What 2 is the only value nativeAuth sends, and other messages are ignored.
            if (msg.what == 2) {
                @SuppressWarnings("unchecked") AlipayAuthResult authResult = new AlipayAuthResult(
                        (Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();
                // Both the status "9000" and the code "200" must match before the auth code is
                // sent for binding; any other result ends the Alipay chain with no message.
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    SystemOutClass.printLog("支付回调", authResult.getResultCode());
                    SystemOutClass.printLog("支付回调", authResult.getAuthCode());
                    bindZFB(authResult.getAuthCode());
                }
            }
        }
    };


    @Override
    public View getContentViewId() {
        // The binding has to be inflated here because initUI and every later method read its
        // views.
        binding = ActivityIngotBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setBaseTopTitle(false, View.VISIBLE, R.string.ingot, R.string.withdraw_record_title, View.VISIBLE);
        // Tiers show in a three-column grid with 13dp gaps.
        binding.recyclerWithdraw.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerWithdraw.addItemDecoration(new SpaceItemDecoration(3, ToolUtils.dpToPx(13f), false));
        // The adapter holds the same options list that getPiggyBankTask refills later.
        adapter = new IngotAdapter(this, options, selectedIndex, optionListener);
        binding.recyclerWithdraw.setAdapter(adapter);
        // These requests run at the same time and their answers arrive in any order, which is why
        // the withdraw button waits until mine, account and options are all set.
        getDetail();
        getPiggyBankTask();
        // The background and check icon match the default WeChat payType before the user taps
        // anything.
        selectWithdrawType(payType);
        // The interstitial is loaded only while PrefKeys.keyAdClose is false.
        Boolean isAdClose = SpfUtils.getBoolean2(PrefKeys.keyAdClose, false);
        if (!isAdClose) {
            cacheInsertAd();
        }
        // The video reward and promoted app card load on their own and don't block withdrawal.
        getSelfAdTask();
        getTxIngotTask();
    }

    @Override
    public void initViewListener() {
        binding.rlWithdrawZfb.setOnClickListener(this);
        binding.rlWithdrawWx.setOnClickListener(this);
        binding.btWithdraw.setOnClickListener(this);
        binding.llSure.setOnClickListener(this);
        binding.btLimitation.setOnClickListener(this);
        binding.tvWithdrawInfo.setOnClickListener(this);
        binding.ivAppClose.setOnClickListener(this);
        binding.rlApp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_baseTopTitleRight:
                startActivity(new Intent(this, IngotRecordActivity.class));
                break;
            case R.id.iv_backBlackBase:
                finish();
                break;
            case R.id.rl_withdraw_wx:
                payType = PayType.WX.getType();
                selectWithdrawType(payType);
                break;
            case R.id.rl_withdraw_zfb:
                payType = PayType.ZFB.getType();
                selectWithdrawType(payType);
                break;
            case R.id.tv_withdraw_info:
                //提现说明
                new RuleDialog(this, withdrawRemark, "元宝提现说明").show();
                break;
            case R.id.bt_limitation:
                //提现限制
                new WithdrawLimitDialog(this).show();
                break;
            case R.id.bt_withdraw:
                // Nothing to act on until the profile, the account and the tiers have loaded.
                if (mine == null || account == null || options.isEmpty()) {
                    return;
                }
                // A user tag of 3 blocks every withdrawal and shows the limit dialog.
                if (mine.getUserTag().doubleValue() == 3.0) {
                    //用户标签为3，提现限制
                    new WithdrawLimitDialog(this).show();
                    return;
                }
                // Repeated taps within ButtonUtils' interval are dropped, so one withdrawal is not
                // started twice.
                if (ButtonUtils.isFastClickFor(R.id.bt_withdraw)) {
                    return;
                }
                // selectedIndex is always a valid index here, because options is not empty and
                // getPiggyBankTask resets it on each reload.
                TaskOptionsResponse data = options.get(selectedIndex);
                if (data.getTxNumber() == 0) {
                    ToastUtils.showToast("请选择提现金额");
                    return;
                }
                //总元宝
                BigDecimal ingotBig = new BigDecimal(account.getIngot());
                //和人民币比例
                BigDecimal ingotRateBig = new BigDecimal(account.getIngotRate());
                //总金额可兑换
                BigDecimal tixianMoneyBig = ingotBig.divide(ingotRateBig, 2, RoundingMode.DOWN);
                // The tier amount is compared with the balance in yuan. For example, 4000 gems at
                // a rate of 10000 gives 0.40, and a 0.50 tier exceeds it, so the shortfall dialog
                // offers a video ad instead.
                BigDecimal drawBig = new BigDecimal(data.getAmount());
                if (drawBig.compareTo(tixianMoneyBig) > 0) {
                    //超过可兑换数
                    WithdrawIngotDialog dialog = new WithdrawIngotDialog(IngotActivity.this, piggyBankTask, selectedIndex, account);
                    dialog.setOnConfirmListener(new WithdrawIngotDialog.OnConfirmListener() {

                        @Override
                        public void onConfirm() {
                            cacheInspireAd();
                        }
                    });
                    dialog.show();
                } else {
                    // With lockOption 1, tiers must be taken in order. If selectedIndex is 2 and
                    // options[1] still has txNumber 1, the toast stops the request, and the first
                    // tier has no earlier tier to check.
                    if (piggyBankTask.getLockOption() == 1) {//是否有顺序提现
                        if (selectedIndex != 0) {
                            //从第二个开始
                            TaskOptionsResponse previous = options.get(selectedIndex - 1);
                            if (previous.getTxNumber() != 0) {
                                //上一个没提现
                                ToastUtils.showToast("请先提现上一档次额度");
                                return;
                            }
                        }
                    }
                    // Alipay needs an alipayId before withdrawal. Once getDetail or bindZFB has
                    // stored one, the flow goes straight to the dialog.
                    if (payType == PayType.ZFB.getType()) {
                        //兑换到支付宝
                        if (TextUtils.isEmpty(alipayId)) {
                            // With no bound Alipay account, the withdrawal continues through a
                            // chain. The steps are: auth parameters, nativeAuth, payHandler,
                            // bindZFB, getMineInfo, and finally showwithdrawDialog. A failure at any
                            // step ends the chain; a refused bind shows its message.
                            TaskApi.getAlipayAuthInfo(new ResponseCallback<AlipayResponse>() {
                                @Override
                                public void onSuccess(AlipayResponse t, String msg) {
                                    nativeAuth(t);
                                }

                                @Override
                                public void failed(String code, String msg) {

                                }
                            });
                        } else {
                            showwithdrawDialog();
                        }

                    } else {
                        // The WeChat result does not come back here. It arrives as the EventBus
                        // tag WX_BIND, goes to refreshUser and refreshStatus, and reaches
                        // showwithdrawDialog after getDetail.
                        if (TextUtils.isEmpty(wxOpenId)) {
                            // Without WeChat installed, no bind can start, so only a toast is
                            // shown and the flow ends.
                            if (ToolUtils.isWeixinInstalled(this)) {
                                SendAuth.Req req = new SendAuth.Req();
                                req.scope = "snsapi_userinfo";
                                req.state = "bind";
                                // The request asks for the snsapi_userinfo scope with state "bind"
                                // and is sent through the shared wxApi.
                                MyApplication.wxApi.sendReq(req);
                            } else {
                                ToastUtils.showToast("您未安装微信");
                            }
                        } else {
                            showwithdrawDialog();
                        }
                    }
                }
                break;
            case R.id.ll_sure:
                //直接赚元宝
                appState();
                break;
            case R.id.rl_app:
                // The dialog gets selfAdTask, which getSelfAdTask sets before it makes this card
                // visible.
                new SelfAdDialog(this, selfAdTask).show();
                break;
            case R.id.iv_app_close:
                //自营APP关闭
                binding.rlApp.setVisibility(View.GONE);
                SpfUtils.putBoolean2(PrefKeys.keyIsShowSelfAd, true);
                int count = SpfUtils.getInt2(PrefKeys.keySelfAdNum, 0);
                count++;
                SpfUtils.putInt2(PrefKeys.keySelfAdNum, count);//增加计次
                break;
        }
    }

    /**
     * Tiers with isAd 1 need the user to confirm in WithdrawConfirmDialog, which gets the amount,
     * the isIngot flag and the task code. Other tiers go straight to withdrawMoney.
     */
    public final void showwithdrawDialog() {
        TaskOptionsResponse data = options.get(selectedIndex);
        if (data.getIsAd() == 1) {
            //弹窗
            WithdrawConfirmDialog confirmDialog = new WithdrawConfirmDialog(IngotActivity.this, String.valueOf(data.getAmount()), data.getIsIngot(), piggyBankTask.getCode());
            confirmDialog.setOnConfirmListener(new WithdrawConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    withdrawMoney();
                }
            });
            confirmDialog.show();
        } else {
            withdrawMoney();
        }
    }

    // 发起提现
    public final void withdrawMoney() {
        // The amount is changed from yuan to fen and rounded up to a whole number. For example,
        // 0.3 becomes "30", and 1.005 becomes 100.5 and then "101".
        String amountStr = new BigDecimal(String.valueOf(options.get(selectedIndex).getAmount()))
                .multiply(new BigDecimal(100))
                .setScale(0, RoundingMode.UP).toString();
        String withdrawAccount;
        AntiLoginEnum antiLoginEnum;
        // The payment channel decides both the MbVolcano login type and the account id sent with
        // the check.
        if (payType == PayType.WX.getType()) {
            antiLoginEnum = AntiLoginEnum.Wechat;
            withdrawAccount = wxOpenId;
        } else {
            antiLoginEnum = AntiLoginEnum.Alipay;
            withdrawAccount = alipayId;
        }
        // The loading dialog stays up through the check and the request and is closed on each
        // outcome: a failed check, a receiveTask success or a receiveTask failure.
        showLoadingDialog();
        // The receive request runs inside the MbVolcano callback, so it is sent only after that
        // check reports back, and only when it passed.
        new MbVolcano(this, antiLoginEnum.getCode(), withdrawAccount, amountStr, new MbWatchManListener() {
            @Override
            public void result(Boolean result) {
                // A false result ends the withdrawal with a toast and sends no request.
                if (!result) {
                    dismissLoadingDialog();
                    ToastUtils.showToast("提现失败，请稍后再试");
                    return;
                }
                // The request names the "piggyBank" task with the tier's isAd flag and optionId,
                // plus the chosen payType.
                TaskReceiveRequest request = new TaskReceiveRequest(
                        "piggyBank",
                        options.get(selectedIndex).getIsAd(),
                        options.get(selectedIndex).getOptionId());
                request.setType(payType);//提现到微信/支付宝
                TaskApi.receiveTask(request,
                        new ResponseCallback<TaskReceiveResponse>() {
                            @Override
                            public void onSuccess(TaskReceiveResponse t, String msg) {
                                dismissLoadingDialog();
                                WithdrawSuccessDialog dialog = new WithdrawSuccessDialog(IngotActivity.this);
                                // Balance and profile are reloaded again when the success dialog
                                // closes, on top of the reload started below.
                                dialog.setOnDismissListener(dismissed -> {
                                    getDetail();
                                });
                                dialog.show();
                                // Tiers, balance and the app card are refreshed at once, so the
                                // new txNumber and balance show without leaving the screen.
                                getPiggyBankTask();
                                getDetail();
                                getSelfAdTask();
                            }

                            @Override
                            public void failed(String code, String msg) {
                                // On failure the balance is reloaded anyway; the message itself is
                                // left to the callback layer.
                                getDetail();
                                dismissLoadingDialog();
                            }
                        }
                );
            }
        });
    }

    // 缓存前置广告
    public final void cacheInsertAd() {
        // The interstitial uses the saved login token and is shown as soon as onAdCache reports it
        // loaded; show and error events are ignored.
        String accessToken = SpfUtils.getString2(PrefKeys.keyToken);
        insertAd = new MbInsert(this,
                AdConfig.INSERT_AD_ID, accessToken, new MbInsertListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdError(int code, String adId) {

            }

            @Override
            public void onAdCache() {
                insertAd.showInsert();
            }

            @Override
            public void onAdDismiss() {

            }
        });
    }

    //支付宝授权
    public void nativeAuth(AlipayResponse data) {
        // The auth string is the ordered parameter string from the server's pid, app_id and
        // target_id, joined by "&" to the server's sign.
        Map<String, String> orderInfo = OrderInfoUtil2_0.buildAuthInfoMap(data.getPid(), data.getApp_id(), data.getTarget_id(), true);
        String sign = data.getSign();
        String orderParam = OrderInfoUtil2_0.buildOrderParam(orderInfo);
        final String authInfo = orderParam + "&" + sign;
        // authV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its
        // result map to payHandler as message 2.
        Runnable authRunnable = () -> {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(IngotActivity.this);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(authInfo, true);
            Message msg = new Message();
            msg.what = 2;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    // 绑定支付宝
    public final void bindZFB(String code) {
        // A bind failure shows the server's message. On success the profile is loaded again so
        // alipayId is set before showwithdrawDialog uses it.
        TaskApi.bindAlipay(code, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String t, String msg) {
                TaskApi.getMineInfo(new ResponseCallback<MineResponse>() {
                    @Override
                    public void onSuccess(MineResponse t, String msg) {
                        mine = t;
                        // Ids change only when the server sends a non-empty value, so an empty
                        // field keeps any id already stored.
                        if (!TextUtils.isEmpty(t.getWxOpenId())) {
                            wxOpenId = t.getWxOpenId();
                        }
                        if (!TextUtils.isEmpty(t.getAlipayId())) {
                            alipayId = t.getAlipayId();
                        }
                        showwithdrawDialog();
                    }

                    @Override
                    public void failed(String code, String msg) {

                    }
                });
            }

            @Override
            public void failed(String code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    // 刷新用户状态
    @Subscribe
    public void refreshUser(String tag) {
        // Only the WX_BIND tag restarts the WeChat flow. Other string events posted on the bus are
        // ignored here.
        if (tag.equals(EventAction.WX_BIND)) {
            refreshStatus();
        }
    }

    //刷新微信状态
    public final void refreshStatus() {
        // The WeChat auth code is read from PrefKeys.keyWeixinCode and sent to the bind request.
        String code = SpfUtils.getString2(PrefKeys.keyWeixinCode);
        TaskApi.bindWechat(code, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String t, String msg) {
                // Other screens are told to refresh the user and task data through EventBus tags.
                EventBus.getDefault().post(EventAction.REFRESH_USER);
                EventBus.getDefault().post(EventAction.REFRESH_TASK);
                // The withdrawal goes on once getDetail has the new openId.
                withdrawAfterDetail = true;
                getDetail();
            }

            @Override
            public void failed(String code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    public final void appState() {
        // A saved cooldown has the form "seconds-expiry", and the code parses the part after the
        // first "-" as the expiry date.
        String appSureStr = SpfUtils.getString2(PrefKeys.keyWithdrawIngot);
        if (!TextUtils.isEmpty(appSureStr)) {
            String expireTime = appSureStr.split("-")[1];
            Date expire = ToolUtils.parseDateTime(expireTime);
            Date current = new Date();
            long times = expire.getTime() - current.getTime();
            // Once the expiry has passed, the record is cleared and the video is loaded. Until
            // then, the button is disabled and ErrorDialog shows the seconds left.
            if (times < 0) {
                SpfUtils.putString2(PrefKeys.keyWithdrawIngot, "");
                cacheInspireAd();
            } else {
                binding.ivVideo.setVisibility(View.GONE);
                binding.llSure.setEnabled(false);
                // The dialog takes whole seconds.
                new ErrorDialog(IngotActivity.this, Math.toIntExact(times / 1000)).show();
            }
        } else {
            cacheInspireAd();
        }
    }

    //缓存激励广告
    public final void cacheInspireAd() {
        // extraInfo sends the "txIngot" code, app version and channel id along with the token to
        // the rewarded-ad request.
        String accessToken = SpfUtils.getString2(PrefKeys.keyToken);
        Map<String, String> extraInfo = new HashMap<>();
        extraInfo.put("code", "txIngot");
        extraInfo.put("version", DeviceUtils.getAppVersion(this));
        extraInfo.put("channelId", Defaults.CHANNEL_ID);
        // The loading dialog stays up until the ad shows or fails.
        showLoadingDialog();
        inspireAd = new MbInspire(this, AdConfig.INSPIRE_AD_ID, accessToken, extraInfo, new MbInspireListener() {
            @Override
            public void onAdShow() {
                dismissLoadingDialog();
            }

            @Override
            public void onAdError(int code, String adId, int time) {
                dismissLoadingDialog();
                // A positive time from onAdError starts a cooldown. For example, 60 stores "60-"
                // plus the formatted time 60 seconds from now, which appState checks later.
                if (time > 0) {
                    //记录APP验证错误码和时间
                    long date = new Date().getTime() + (time * 1000);
                    Date expire = new Date(date);
                    String expireTime = ToolUtils.formatDateTime(expire);
                    String express = time + "-" + expireTime;
                    SpfUtils.putString2(PrefKeys.keyWithdrawIngot, express);
                }
                // The error dialog appears for every ad error, even with a time of 0.
                new ErrorDialog(IngotActivity.this, time).show();
            }

            @Override
            public void onAdCache() {
                // The video plays as soon as it is loaded.
                inspireAd.showInspire();
            }

            @Override
            public void onAdDismiss(Boolean isReward) {
                // The reward task is reloaded when the ad closes, whether or not a reward was
                // earned, so its countdown and status refresh.
                getTxIngotTask();
            }

            @Override
            public void onAdReward() {
                //元宝赚
                TaskApi.receiveTask(new TaskReceiveRequest("txIngot", 1),
                        new ResponseCallback<TaskReceiveResponse>() {
                            @Override
                            public void onSuccess(TaskReceiveResponse t, String msg) {
                                ToastUtils.showToast("「宝石」+" + t.getIngot());
                                EventBus.getDefault().post(EventAction.REFRESH_INGOT);
                                getDetail();
                                getPiggyBankTask();
                            }

                            @Override
                            public void failed(String code, String msg) {

                            }
                        }
                );
            }
        });
    }

    /**
     * 获取自营app的内容
     */
    public final void getSelfAdTask() {
        // The card loads only while it has not been closed and the close count is 2 or less.
        Integer count = SpfUtils.getInt2(PrefKeys.keySelfAdNum, 0);
        Boolean isClose = SpfUtils.getBoolean2(PrefKeys.keyIsShowSelfAd, false);
        if (count <= 2 && !isClose) {
            TaskApi.getTaskItem("selfAd", 0, new ResponseCallback<TaskItemResponse>() {
                @Override
                public void onSuccess(TaskItemResponse t, String msg) {
                    selfAdTask = t;
                    // The card becomes visible only when the request succeeds; on failure it keeps
                    // its layout visibility.
                    binding.rlApp.setVisibility(View.VISIBLE);
                    binding.tvAppTitle.setText(t.getName());
                    binding.tvAppSubtitle.setText(t.getRemark());
                    ImageLoader.load(t.getIcon(), binding.ivAppIcon);
                }

                @Override
                public void failed(String code, String msg) {

                }
            });

        }
    }

    /**
     * 获取元宝赚活动
     */
    public final void getTxIngotTask() {
        TaskApi.getTaskItem("txIngot", 0, new ResponseCallback<TaskItemResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(TaskItemResponse t, String msg) {
                // Status 2 hides the whole reward block. Any other status shows it and restarts
                // its countdown.
                if (t.getStatus() == 2) {
                    //状态为2时隐藏
                    binding.rlIngot.setVisibility(View.GONE);
                } else {
                    txIngotTask = t;
                    binding.llSure.setEnabled(true);
                    binding.rlIngot.setVisibility(View.VISIBLE);
                    // Any running timer is cancelled first, so two timers never update the same
                    // label.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // A positive times value is a wait in seconds, with 5 seconds added. For
                    // example, 30 gives a 35000 ms timer that ticks each second and keeps the
                    // button disabled.
                    if (t.getTimes() > 0) {
                        binding.llSure.setEnabled(false);
                        countDownTimer = new IngotCountDownTimer(t.getTimes() * 1000 + 5 * 1000, 1000);
                        countDownTimer.start();
                    }
                }
            }

            @Override
            public void failed(String code, String msg) {

            }
        });
    }

    //获取当前活动选项配置
    public final void getPiggyBankTask() {
        showLoadingDialog();
        TaskApi.getTaskItem("piggyBank", 0, new ResponseCallback<TaskItemResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(TaskItemResponse t, String msg) {
                dismissLoadingDialog();
                piggyBankTask = t;
                // The first tier whose txNumber is above 0 is selected. For example, if the counts
                // are [0, 0, 2, 1], the index becomes 2. If no tier qualifies, the index stays 0.
                selectedIndex = 0;
                options.clear();
                options.addAll(t.getOptions());
                for (TaskOptionsResponse response : options) {
                    if (response.getTxNumber() > 0) {
                        selectedIndex = options.indexOf(response);
                        break;
                    }
                }
                // The adapter also gets the task's dayClear value along with the new list and
                // selection.
                adapter.updateItemsWithDay(options, selectedIndex, t.getDayClear());
                // Newlines become "<br/>" because RuleDialog shows the remark as HTML-style text.
                withdrawRemark = t.getRemark().replace("\n", "<br/>");
            }

            @Override
            public void failed(String code, String msg) {
                dismissLoadingDialog();
            }
        });
    }

    //获取我的信息和提现账户信息
    public final void getDetail() {
        TaskApi.getTaskAccount(new ResponseCallback<TaskAcountResponse>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(TaskAcountResponse t, String msg) {
                // The balance shown is the gems divided by the rate, rounded down to 2 decimals.
                // For example, 12345 gems at 10000 shows "≈1.23元".
                account = t;
                BigDecimal ingotBig = new BigDecimal(t.getIngot());
                BigDecimal ingotRate = new BigDecimal(t.getIngotRate());
                BigDecimal rateBig = ingotBig.divide(ingotRate, 2, RoundingMode.DOWN);
                binding.tvWithdrawMoney.setText("≈" + rateBig + "元");
                binding.tvIngot.setText(String.valueOf(t.getIngot()));
                binding.tvIngotTip.setText(t.getIngotRate() + "宝石≈1元");
            }

            @Override
            public void failed(String code, String msg) {

            }
        });
        // The profile request runs next to the account request, so either may answer first.
        TaskApi.getMineInfo(new ResponseCallback<MineResponse>() {
            @Override
            public void onSuccess(MineResponse t, String msg) {
                mine = t;
                if (!TextUtils.isEmpty(t.getWxOpenId())) {
                    wxOpenId = t.getWxOpenId();
                }
                if (!TextUtils.isEmpty(t.getAlipayId())) {
                    alipayId = t.getAlipayId();
                }
                // The user and visitor status are saved for the rest of the app to read.
                SpfUtils.putInt2(PrefKeys.keyUserStatus, t.getStatus());//更新用户状态
                SpfUtils.putInt2(PrefKeys.keyVisitorStatus, t.getVisitorStatus());//更新游客状态
                // A user tag of 3 shows the limit banner every time. The dialog opens only once,
                // because keyHighRisk stays true after the first time.
                if (t.getUserTag().doubleValue() == 3.0) {
                    binding.rlLimitation.setVisibility(View.VISIBLE);
                    if (!SpfUtils.getBoolean2(PrefKeys.keyHighRisk, false)) {
                        SpfUtils.putBoolean2(PrefKeys.keyHighRisk, true);
                        new WithdrawLimitDialog(IngotActivity.this).show();
                    }
                }
                if (withdrawAfterDetail) {
                    withdrawAfterDetail = false;
                    showwithdrawDialog();
                }
            }

            @Override
            public void failed(String code, String msg) {

            }
        });
    }

    /**
     * 选择提交方式
     *
     * @param payType 提现类型
     */
    public final void selectWithdrawType(int payType) {
        // Only the look changes here; the onClick handlers set the payType field.
        if (payType == PayType.ZFB.getType()) {
            binding.rlWithdrawWx.setBackgroundResource(R.drawable.withdraw_normal);
            binding.rlWithdrawZfb.setBackgroundResource(R.drawable.withdraw_select);
            binding.ivWx.setVisibility(View.GONE);
            binding.ivZfb.setVisibility(View.VISIBLE);
        } else {
            binding.rlWithdrawZfb.setBackgroundResource(R.drawable.withdraw_normal);
            binding.rlWithdrawWx.setBackgroundResource(R.drawable.withdraw_select);
            binding.ivWx.setVisibility(View.VISIBLE);
            binding.ivZfb.setVisibility(View.GONE);
        }
    }


    /**
     * Counts down the wait before the next reward video, showing whole seconds on the button
     * label. When it ends it turns the button back on and reloads the reward task.
     */
    public class IngotCountDownTimer extends CountDownTimer {

        public IngotCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds the seconds down, so 34999 ms left shows as 34s.
            binding.tvDouble.setText("直接赚宝石（" + millisUntilFinished / 1000 + "s)");
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onFinish() {
            binding.ivVideo.setVisibility(View.VISIBLE);
            binding.llSure.setEnabled(true);
            binding.tvDouble.setText("直接赚宝石");
            // The task is reloaded at the end so the server decides whether another wait starts.
            getTxIngotTask();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so that no tick touches the views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Unregistering matches the registration in initUI, so later WX_BIND events no longer
        // reach this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
