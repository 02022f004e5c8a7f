/*
 * Shows the signed-in user's profile and account balances and sends taps on its rows to other
 * screens. initView registers with EventBus and hides the optional rows unless a user is stored
 * and no privacy URL is. Each onResume reloads the profile and account through TaskApi, shows the
 * flow ad on the first resume only, and clears the pending-open flag. A REFRESH_USER event string
 * also reloads the info, and onDestroy unregisters. mineInfo, set by the profile callback, is what
 * the copy-ID tap reads.
 */
package com.valmedex.hbao.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmedex.hbao.MyApplication;
import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.AboutActivity;
import com.valmedex.hbao.activities.IngotActivity;
import com.valmedex.hbao.activities.LoginWxActivity;
import com.valmedex.hbao.activities.PersonalActivity;
import com.valmedex.hbao.activities.PraiseActivity;
import com.valmedex.hbao.activities.PublishActivity;
import com.valmedex.hbao.activities.SettingActivity;
import com.valmedex.hbao.activities.WithDrawActivity;
import com.valmedex.hbao.databinding.FragmentMineBinding;
import com.valmedex.hbao.fragment.base.BaseFragment;
import com.valmedex.hbao.networds.responses.MineResponse;
import com.valmedex.hbao.networds.responses.TaskAcountResponse;
import com.valmedex.hbao.utils.ImageLoader;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.tools.MbFlow;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.AdPlacements;
import unnamed.EventAction;
import unnamed.MineViewDialog;
import unnamed.ResponseCallback;
import unnamed.PrefKeys;
import unnamed.TaskApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    public FragmentMineBinding binding;
    /**
     * True when a stored user id is non-empty; only initView reads it.
     */
    public boolean loggedIn;
    /**
     * Makes the flow ad load once per fragment instance instead of on every resume.
     */
    public boolean firstResume = true;
    /**
     * Null until getMineInfo succeeds; the ID text that the copy tap uses is shown only after that
     * success.
     */
    public MineResponse mineInfo;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        // The check stops a repeated initView from registering twice, which EventBus rejects by
        // throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String privacyUrl = SpfUtils.getString2(PrefKeys.PRIVACY_URL);
        loggedIn = !TextUtils.isEmpty(SpfUtils.getString2(PrefKeys.keyUserId));
        // The optional rows stay visible only for a logged-in user with an empty stored privacy
        // URL; either other case hides them.
        if (!loggedIn || !TextUtils.isEmpty(privacyUrl)) {
            binding.optionalLayout.setVisibility(View.GONE);
            binding.optionalEntry.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        binding.rlMineLogin.setOnClickListener(this);
        binding.rlMinePublish.setOnClickListener(this);
        binding.rlMinePraise.setOnClickListener(this);
        binding.rlMineSetting.setOnClickListener(this);
        binding.llMoney.setOnClickListener(this);
        binding.rlMineAbout.setOnClickListener(this);
        binding.rlMineView.setOnClickListener(this);
        binding.optionalEntry.setOnClickListener(this);
        binding.llIngot.setOnClickListener(this);
        binding.tvMinePhone.setOnClickListener(this);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public final void loadUserInfo() {
        // Both requests are sent together and fill separate views, so either can succeed without
        // the other. Failures leave the previous text in place.
        TaskApi.getMineInfo(new ResponseCallback<MineResponse>() {
            @Override
            public void onSuccess(MineResponse response, String msg) {
                mineInfo = response;
                binding.nicknameText.setText(response.getNickName());
                // The ID view is made visible only here, so the copy-ID tap target appears only
                // after the profile loads.
                binding.tvMinePhone.setVisibility(View.VISIBLE);
                binding.tvMinePhone.setText("ID:" + response.getId() + " 复制");
                ImageLoader.loadWithPlaceholder(response.getAvatar(), binding.avatarImage, R.mipmap.default_head);
            }

            @Override
            public void failed(String code, String msg) {

            }
        });

        TaskApi.getTaskAccount(new ResponseCallback<TaskAcountResponse>() {
            @Override
            public void onSuccess(TaskAcountResponse response, String msg) {
                binding.beanText.setText(String.valueOf(response.getBean()));
                BigDecimal ingot = new BigDecimal(response.getIngot());
                BigDecimal ingotRate = new BigDecimal(response.getIngotRate());
                // Yuan is ingot divided by ingotRate, cut to two decimals toward zero. For
                // example, 1234 at rate 100 gives 12.34, and 1239 at rate 1000 gives 1.239, cut to
                // 1.23. A zero rate makes divide throw ArithmeticException.
                BigDecimal yuan = ingot.divide(ingotRate, 2, RoundingMode.DOWN);
                binding.ingotYuanText.setText("≈" + yuan + "元");
                binding.balanceText.setText("¥" + response.getBalance());
                binding.ingotText.setText(String.valueOf(response.getIngot()));
            }

            @Override
            public void failed(String code, String msg) {

            }
        });
    }

    /**
     * Runs at the end of every onResume, so the pending-open flag is false whenever this screen
     * has resumed.
     */
    public final void clearPendingFlag() {
        SpfUtils.putBoolean2(PrefKeys.PENDING_OPEN, false);
    }

    public final void showInfoFlowAd() {
        // When ads are switched off (keyAdClose), no ad object is created at all.
        if (SpfUtils.getBoolean2(PrefKeys.keyAdClose, false)) {
            return;
        }

        // The ad is sized to ToolUtils's screen width less 20 and tied to the stored user id.
        int screenWidth = ToolUtils.getScreenWidth(true) - 20;
        String userId = SpfUtils.getString2(PrefKeys.keyUserId);
        new MbFlow(getActivity(), AdPlacements.MINE_FLOW, userId, screenWidth, new MbFlowListener() {
            @Override
            public void onAdLoad(View adView) {
                // Old views are removed first so the container holds only the newest ad.
                binding.adContainer.removeAllViews();
                binding.adContainer.addView(adView);
            }

            @Override
            public void onAdError(int code, String msg) {
                System.out.println("我的信息流");
            }

            @Override
            public void onAdShow(View adView, float width) {

            }

            @Override
            public void onAdDismiss(View adView) {
                // After a dismiss the container stays GONE; onAdLoad adds views but never makes it
                // visible again.
                binding.adContainer.removeAllViews();
                binding.adContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_mine_about) {
            startActivity(new Intent(getActivity(), AboutActivity.class));
        } else if (v.getId() == R.id.rl_mine_view) {
            new MineViewDialog(getActivity()).show();
        } else if (v.getId() == R.id.rl_mine_setting) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else {
            switch (v.getId()) {
                case R.id.ll_ingot:
                    // 元宝
                    startActivity(new Intent(getActivity(), IngotActivity.class));
                    break;
                case R.id.ll_money:
                    // 提现
                    startActivity(new Intent(getActivity(), WithDrawActivity.class));
                    break;
                case R.id.rl_mine_login:
                    // 登录
                    String userId = SpfUtils.getString2(PrefKeys.keyUserId);
                    // No stored user id means no login, which opens the login screen. Any
                    // other id opens the profile.
                    if (TextUtils.isEmpty(userId)) {
                        startActivity(new Intent(getActivity(), LoginWxActivity.class));
                    } else {
                        startActivity(new Intent(MyApplication.getAppInstance(), PersonalActivity.class));
                    }
                    break;
                case R.id.rl_mine_publish:
                    // 我发布的
                    startActivity(new Intent(getActivity(), PublishActivity.class));
                    break;
                case R.id.rl_mine_praise:
                    startActivity(new Intent(getActivity(), PraiseActivity.class));
                    break;
                case R.id.tv_mine_phone:
                    // 复制Id
                    ClipboardManager manager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the bare id from mineInfo, without the "ID:" prefix and suffix shown
                    // in the text view.
                    manager.setPrimaryClip(ClipData.newPlainText("label", mineInfo.getId()));
                    ToastUtils.showTitleToast("复制成功");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次加载用户信息
        loadUserInfo();
        // Only the first resume loads the ad, while profile and account reload every time.
        if (firstResume) {
            firstResume = false;
            //展示信息流广告
            showInfoFlowAd();
        }
        clearPendingFlag();
    }


    @Subscribe
    public void refreshUser(String msg) {
        // Any other String posted on the bus is ignored here.
        if (msg.equals(EventAction.REFRESH_USER)) {
            loadUserInfo();
        }
    }

}
