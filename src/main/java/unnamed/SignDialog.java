/*
 * Daily sign-in dialog that shows today's and tomorrow's coin reward from the task's sign items
 * and lets the user claim either directly or, for ad tasks, after a rewarded video. The
 * constructor runs initView, which fills the layout, wires the buttons and calls startCountdown. A
 * rewarded-ad error that comes with a wait time stores a retry deadline in preferences under
 * PrefKeys.keySign. startCountdown reads that deadline to disable the claim button until it
 * passes, so the wait carries over to later dialog instances. Results reach the caller through
 * OnConfirmListener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.DialogSignBinding;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.networds.responses.TaskSignResponse;
import com.valmedex.hbao.utils.ButtonUtils;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.SystemOutClass;
import com.valmedex.hbao.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.tools.DeviceUtils;
import com.mb.adsdk.tools.MbInsert;
import com.mb.adsdk.tools.MbInspire;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 签到对话框
 */
public class SignDialog extends Dialog {

    public    DialogSignBinding   binding;
    public    final Activity      activity;
    public    TaskItemResponse    taskItem;
    public    TaskSignResponse    signItem;
    public    MbInspire           inspireAd;// 激励视频广告
    public    MbInsert            insertAd;// 插屏广告
    /**
     * Must be set through setOnConfirmListener before a claim button is tapped, because the click
     * handlers call it directly.
     */
    public    OnConfirmListener   confirmListener;// 回调
    /**
     * Holds the retry countdown while one has been started, and is cancelled when the dialog is
     * dismissed.
     */
    public    CountDownTimer      retryTimer = null;
    /**
     * Label of the claim button, set in initView and restored by RetryCountDown.onFinish when the
     * wait ends.
     */
    public    String              tipText    = "";

    public SignDialog(Activity activity, TaskItemResponse taskItem) {
        super(activity, R.style.mydialog);
        this.activity = activity;
        // initView reads taskItem, so the field must be assigned before initView runs.
        this.taskItem = taskItem;
        initView();
    }

    // 重试倒计时
    public class RetryCountDown extends CountDownTimer {

        public RetryCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds are cut to whole seconds before formatting; for example,
            // 65400 gives 65.
            binding.tvSure.setText("加载超时 " + ToolUtils.formatDurationMs((int) (millisUntilFinished / 1000)) + " 后再试");
        }

        @Override
        public void onFinish() {
            // Reverses what startCountdown changed: the ad icon is shown again, the button is
            // enabled and its label is reset.
            binding.adIcon.setVisibility(View.VISIBLE);
            binding.llSure.setEnabled(true);
            binding.tvSure.setText(tipText);
        }
    }

    // 开始倒计时
    public final void startCountdown() {
        // The stored value is written by onAdError as wait seconds, a dash, then the formatted
        // deadline; parts[1] is taken as the deadline text.
        String retryInfo = SpfUtils.getString2(PrefKeys.keySign);
        if (!TextUtils.isEmpty(retryInfo) && taskItem.getIsAd() == 1) {
            String[] parts = retryInfo.split("-");
            long nowTime = new Date().getTime();
            long cdTime = ToolUtils.parseDateTime(parts[1]).getTime() - nowTime;
            // An expired deadline clears the stored value and leaves the button enabled.
            if (cdTime < 0) {
                SpfUtils.putString2(PrefKeys.keySign, "");
                return;
            }
            //倒计时开始
            binding.adIcon.setVisibility(View.GONE);
            binding.llSure.setEnabled(false);
            // Counts down the remaining time with a tick each second; a deadline 90 s ahead gives
            // cdTime 90000 and about 90 ticks.
            retryTimer = new RetryCountDown(cdTime, 1000);
            retryTimer.start();
        }
    }

    //初始化视图
    public final void initView() {
        binding = DialogSignBinding.inflate(LayoutInflater.from(activity));
        //去掉窗口默认内边距
        Window          window  = getWindow();
        View decorView = window.getDecorView();
        // Removes the window's default padding and fixes the width at 302 dp, so the layout alone
        // decides the inner spacing.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dpToPx(302);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //加载布局
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        // currentNum indexes today's sign item, and its day becomes the task's optionId, which is
        // also sent with the ad request.
        signItem = taskItem.getSignItems().get(taskItem.getCurrentNum());
        taskItem.setOptionId(signItem.getDay());
        // 设置金额
        SpannableString ssPart1 = new SpannableString("今日签到获得喵币+" + signItem.getBean());
        // Colours from index 4 to the end, which covers 获得喵币+ and the amount.
        ssPart1.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_ed124d)), 4, ssPart1.length(), 0);
        binding.tvToday.setText(ssPart1);
        // Tomorrow's line is shown only when currentNum + 1 is a valid index: with 7 items and
        // currentNum 5, 7 <= 7 shows item 6, and with currentNum 6 the line is hidden.
        if ((taskItem.getCurrentNum() + 2) <= taskItem.getSignItems().size()) {
            String s = String.valueOf(taskItem.getSignItems().get(taskItem.getCurrentNum() + 1).getBean());
            SpannableString ssPart2 = new SpannableString("明天签到可获得喵币+" + s);
            // Colours the last s.length() + 3 characters, which are 喵币+ and the amount.
            ssPart2.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_ed124d)), ssPart2.length() - s.length() - 3, ssPart2.length(), 0);
            binding.tvTomorrow.setText(ssPart2);
        } else {
            //如果是连续签到即将结束，到料最后一天了，则不需要显示下一次可获得多少喵币了
            binding.tvTomorrow.setVisibility(View.GONE);
        }
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtils.isFastClickFor reports as fast clicks on this button are
                // ignored.
                if (!ButtonUtils.isFastClickFor(R.id.ll_sure)) {
                    // Ad tasks claim through the rewarded video, whose onAdReward reports ad as
                    // true; other tasks confirm at once with ad as false.
                    if (taskItem.getIsAd() == 1) {
                        loadInspireAd();
                    } else {
                        confirmListener.onConfirm(taskItem, false);
                        dismiss();
                    }
                }
            }
        });
        binding.tvOnlyClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claims the single amount with ad as false, then requests an interstitial that
                // shows itself once cached.
                confirmListener.onConfirm(taskItem, false);
                loadInsertAd();
                dismiss();
            }
        });

        // The multiplier label and the single-claim link appear only for ad tasks whose multiplier
        // is above 1.
        if (taskItem.getIsAd() == 1 && taskItem.getAdMutileNum() > 1) {
            tipText = taskItem.getAdMutileNum() + "倍领取";
            binding.tvSure.setText(tipText);
            SpannableString ssPart2 = new SpannableString("只领" + signItem.getBean() + "喵币");
            ssPart2.setSpan(new UnderlineSpan(), 0, ssPart2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvOnlyClaim.setText(ssPart2);
        } else {
            tipText = "立即领取";
            binding.tvSure.setText("立即领取");
            binding.tvOnlyClaim.setVisibility(View.GONE);
        }
        binding.adIcon.setVisibility(taskItem.getIsAd() == 1 ? View.VISIBLE : View.GONE);
        // The gift tag needs both an ad task and a give status of 1 on today's item.
        binding.giveTag.setVisibility(taskItem.getIsAd() == 1 && signItem.getGiveStatus() == 1 ? View.VISIBLE : View.GONE);
        startCountdown();
        // Cancels a running countdown so it stops updating the views after the dialog is gone.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (retryTimer != null) {
                    // 销毁倒计时
                    retryTimer.cancel();
                }
            }
        });
    }

    // 加载激励视频广告
    public final void loadInspireAd() {
        final String userId = SpfUtils.getString2(PrefKeys.keyUserId);
        // Extra parameters passed to the rewarded-ad SDK along with the user id.
        Map<String, String> map = new HashMap<>();
        map.put("code", taskItem.getCode());
        map.put("version", DeviceUtils.getAppVersion(activity));
        map.put("channelId", Defaults.CHANNEL_ID);
        map.put("optionId", String.valueOf(signItem.getDay()));
        ((BaseActivity) activity).showLoadingDialog();
        inspireAd = new MbInspire(activity, AdConfig.INSPIRE_AD_ID, userId, map, new MbInspireListener() {
            @Override
            public void onAdError(int code, String msg, int waitSeconds) {
                SystemOutClass.printLog("111111", code + "," + msg);
                ((BaseActivity) activity).dismissLoadingDialog();
                // A positive wait sets a deadline that many seconds from now; for example, 120
                // sets it 120000 ms ahead.
                if (waitSeconds > 0) {
                    //设置重试过期结束时间
                    long cdTime = new Date().getTime() + waitSeconds * 1000;
                    // Stored as the wait seconds, a dash and the formatted deadline, which
                    // startCountdown later splits on the dash.
                    String retryInfo = waitSeconds + "-" + ToolUtils.formatDateTime(new Date(cdTime));
                    SpfUtils.putString2(PrefKeys.keySign, retryInfo);
                    startCountdown();
                }
                // The error dialog is shown for every ad error, with or without a wait.
                new ErrorDialog(activity, waitSeconds).show();
            }

            @Override
            public void onAdReward() {
                //获得奖励回调
                confirmListener.onConfirm(taskItem, true);
            }

            @Override
            public void onAdShow() {
                //广告开始渲染
                ((BaseActivity) activity).dismissLoadingDialog();
            }

            @Override
            public void onAdDismiss(Boolean isReward) {
                inspireAd.isDestroy();
                // Closing the video dismisses this dialog whether or not a reward was earned; the
                // reward itself is reported separately through onAdReward.
                dismiss();
            }

            @Override
            public void onAdCache() {
                // The video is shown as soon as the SDK reports it cached.
                inspireAd.showInspire();
            }
        });
    }

    // 加载插屏广告
    public final void loadInsertAd() {
        final String userId = SpfUtils.getString2(PrefKeys.keyUserId);
        insertAd = new MbInsert(activity, AdConfig.INSERT_AD_ID, userId, new MbInsertListener() {
            @Override
            public void onAdCache() {
                // The interstitial is shown as soon as it is cached, and its errors and other
                // events are ignored.
                insertAd.showInsert();
            }

            @Override
            public void onAdError(int code, String msg) { }

            @Override
            public void onAdShow() { }

            @Override
            public void onAdDismiss() { }

        });
    }


    //签到是否成功的回调
    public interface OnConfirmListener {
        /**
         * ad is true when the claim came from watching the rewarded video and false for a direct
         * claim.
         */
        void onConfirm(TaskItemResponse data, Boolean ad);
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
