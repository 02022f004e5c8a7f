/*
 * Shows a turntable prize and lets the user claim it plainly or through a rewarded video. initView
 * picks the prize text and icon from the option type, and shows the multiplier and the plain-claim
 * link only for doubled options. Claims go through requestReward, which sends the turntable claim
 * with a mode of 1 for video or 2 for plain. An ad error with a delay stores "<delay>-<end time>"
 * under keyTurntableBean, which restoreCountDown reads to disable the receive button and run a
 * CountDownTicker. That check also runs when the dialog is built, and the dismiss listener cancels
 * the ticker.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.DialogTurntableBeanBinding;
import com.valmedex.hbao.networds.requests.TaskReceiveRequest;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.networds.responses.TaskOptionsResponse;
import com.valmedex.hbao.networds.responses.TaskReceiveResponse;
import com.valmedex.hbao.utils.ButtonUtils;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.tools.DeviceUtils;
import com.mb.adsdk.tools.MbInspire;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class TurntablePrizeDialog extends Dialog {
    public final Context context;
    public DialogTurntableBeanBinding binding;
    public TaskItemResponse taskItem;
    /**
     * Its getType selects beans (1), cash (2) or ingots (any other value); getIsAd and getIsDouble
     * select the buttons.
     */
    public TaskOptionsResponse options;
    /**
     * Supplies the bean, amount or ingot value shown for the won prize.
     */
    public TaskReceiveResponse receiveResponse;

    /**
     * Created only by restoreCountDown while a stored wait is running; cancelled when the dialog
     * closes.
     */
    public CountDownTimer countDownTimer;

    /**
     * The multiplier text that tvTimes shows; kept so onFinish can put it back after the countdown
     * digits.
     */
    public String multiText = "";
    public String rewardText;

    public MbInspire inspireAd;

    public TurntablePrizeDialog(Context context, TaskItemResponse taskItem, TaskOptionsResponse options, TaskReceiveResponse receiveResponse) {
        super(context, R.style.mydialog);
        this.context = context;
        this.taskItem = taskItem;
        this.options = options;
        this.receiveResponse = receiveResponse;
        initView();
    }

    public final void loadInspireAd() {
        String userId = SpfUtils.getString2(PrefKeys.keyUserId);
        Map<String, String> extra = new HashMap<>();
        extra.put("code", taskItem.getCode());
        extra.put("version", DeviceUtils.getAppVersion(context));
        // Unlike a task claim, no optionId is sent with this ad request.
        extra.put("channelId", Defaults.CHANNEL_ID);
        ((BaseActivity) context).showLoadingDialog();
        inspireAd = new MbInspire((Activity) context, AdConfig.INSPIRE_CODE, userId, extra, new MbInspireListener() {
            @Override
            public void onAdShow() {
                ((BaseActivity) context).dismissLoadingDialog();
            }

            @Override
            public void onAdDismiss(Boolean isComplete) {
                inspireAd.isDestroy();
                // The dialog closes when the video closes, rewarded or not; the claim itself was
                // already sent from onAdReward.
                dismiss();
            }

            @Override
            public void onAdCache() {
                inspireAd.showInspire();
            }

            @Override
            public void onAdReward() {
                // The video claim is sent only on reward; its result arrives after the dialog may
                // already be closed.
                requestReward(true);
            }

            @Override
            public void onAdError(int code, String msg, int delay) {
                ((BaseActivity) context).dismissLoadingDialog();
                // 记录冷却结束时间并开始倒计时
                if (delay > 0) {
                    // The end time is now plus the delay in milliseconds: a delay of 30 gives now
                    // + 30000 ms, stored as "30-" plus that time formatted.
                    long timestamp = new Date().getTime() + (delay * 1000);
                    String timeStr = delay + "-" + ToolUtils.formatDateTime(new Date(timestamp));
                    SpfUtils.putString2(PrefKeys.keyTurntableBean, timeStr);
                    // Reading the value back at once disables the receive button and starts the
                    // countdown in this open dialog.
                    restoreCountDown();
                }
                // The error dialog appears for every ad error, including one with no delay.
                new ErrorDialog(context, delay).show();
            }
        });
    }

    public final void requestReward(boolean isAd) {
        // The claim is sent as "turntable" with mode 1 for a video claim and 2 for a plain one.
        TaskApi.receiveTask(new TaskReceiveRequest("turntable", isAd ? 1 : 2), new ResponseCallback<TaskReceiveResponse>() {
            @Override
            public void onSuccess(TaskReceiveResponse data, String msg) {
                if (isAd) {
                    // Only a video claim shows the result dialog, filled with the bean, ingot and
                    // amount the server returned.
                    RewardResultDialog rewardDialog = new RewardResultDialog(context, data.getBean(),data.getIngot(), data.getAmount());
                    rewardDialog.show();
                }
                // Both claim modes post REFRESH_TASK so subscribers can reload task state.
                EventBus.getDefault().post(EventAction.REFRESH_TASK);
                ToastUtils.showTitleToast("");
            }

            @Override
            public void failed(String type, String msg) {
                ((BaseActivity) context).dismissLoadingDialog();
            }
        });
    }

    public final void initView() {
        binding = DialogTurntableBeanBinding.inflate(LayoutInflater.from(context));
        Window window = getWindow();
        View decorView = window.getDecorView();//获取当前界面视图
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ToolUtils.dpToPx(302);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setContentView(binding.getRoot());
        //点击外部可取消
        setCanceledOnTouchOutside(true);

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Fast repeat taps are ignored; an ad option loads the video, while any other option
        // claims plainly and closes at once.
        binding.btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastClick()) {
                    if (options.getIsAd() == 1) {
                        loadInspireAd();
                    } else {
                        requestReward(false);
                        dismiss();
                    }
                }
            }
        });

        // The plain claim beside a doubled prize: it skips the video, and the dialog closes before
        // the request answers.
        binding.tvNormalReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestReward(false);
                dismiss();
            }
        });
        // Type 1 shows beans with the bean icon and type 2 the amount with the red icon; every
        // other type shows ingots.
        if (options.getType() == 1) {
            binding.ivReward.setImageResource(R.mipmap.turntable_bean);
            rewardText = options.getName() + "+" + receiveResponse.getBean();
        } else if (options.getType() == 2) {
            rewardText = options.getName() + "+" + receiveResponse.getAmount();
            binding.ivReward.setImageResource(R.mipmap.turntable_red);
        } else {
            rewardText = options.getName() + "+" + receiveResponse.getIngot();
            binding.ivReward.setImageResource(R.mipmap.turntable_ingot);
        }
        SpannableString spannableString = new SpannableString(rewardText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_E68831));
        // The span starts after the option name, so for a name "X" and 20 beans only "+20" in
        // "X+20" is tinted.
        spannableString.setSpan(colorSpan, options.getName().length(), spannableString.length(), 0);
        binding.tvReward.setText(spannableString);

        // The multiplier and plain link appear only when the option doubles and the task's
        // multiplier is above 1; with 2 and 20 beans, tvTimes shows "2" and the link shows an
        // underlined "20".
        if (options.getIsDouble() == 1 && taskItem.getAdMutileNum() > 1) {
            binding.tvNormalReceive.setVisibility(View.VISIBLE);
            multiText = taskItem.getAdMutileNum() + "";
            binding.tvTimes.setText(multiText);
            SpannableString multiSpanable;
            if (options.getType() == 1) {
                multiSpanable = new SpannableString(String.valueOf(receiveResponse.getBean()));
            } else if (options.getType() == 2) {
                multiSpanable = new SpannableString(String.valueOf(receiveResponse.getAmount()));
            } else {
                multiSpanable = new SpannableString(String.valueOf(receiveResponse.getIngot()));
            }
            multiSpanable.setSpan(new UnderlineSpan(), 0, multiSpanable.length(), 0);
            binding.tvNormalReceive.setText(multiSpanable);
        } else {
            binding.tvNormalReceive.setVisibility(View.GONE);
            multiText = "";
            binding.tvTimes.setText(multiText);
        }
        binding.ingotHint.setVisibility(options.getIsIngot() == 1 ? View.VISIBLE : View.GONE);
        binding.ivAd.setVisibility(options.getIsAd() == 1 ? View.VISIBLE : View.GONE);
        // The ticker is cancelled on close so its ticks stop updating this dialog's views.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
        // Run last, so a wait stored by an earlier ad error disables the button as soon as the
        // dialog is built.
        restoreCountDown();
    }

    public final void restoreCountDown() {
        String adTimeStr = SpfUtils.getString2(PrefKeys.keyTurntableBean);
        if (!TextUtils.isEmpty(adTimeStr)) {
            // Index 1 is the text after the first "-", the end time written by onAdError.
            String timeStr = adTimeStr.split("-")[1];
            Date endTimeDate = ToolUtils.parseDateTime(timeStr);
            long leftTime = endTimeDate.getTime() - new Date().getTime();
            // An expired wait is cleared so it is not checked again; a running one hides the ad
            // icon, disables receive and ticks each second over the remaining milliseconds.
            if (leftTime < 0) {
                SpfUtils.putString2(PrefKeys.keyTurntableBean, "");
            } else {
                binding.ivAd.setVisibility(View.GONE);
                binding.btnReceive.setEnabled(false);
                countDownTimer = new CountDownTicker(leftTime, 1000);
                countDownTimer.start();
            }
        }
    }

    public class CountDownTicker extends CountDownTimer {

        public CountDownTicker(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Milliseconds are truncated to whole seconds, so 45900 shows as 45.
            int seconds = (int) (millisUntilFinished / 1000);
            binding.tvTimes.setText(ToolUtils.formatDurationMs(seconds));
        }

        @Override
        public void onFinish() {
            // Undoes restoreCountDown: shows the ad icon again, re-enables receive and restores
            // the multiplier text.
            binding.ivAd.setVisibility(View.VISIBLE);
            binding.btnReceive.setEnabled(true);
            binding.tvTimes.setText(multiText);
        }
    }
}
