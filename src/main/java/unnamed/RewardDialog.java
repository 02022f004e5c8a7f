/*
 * Shows a reward-chest dialog for a task item and lets the user claim its bean reward, either
 * directly or, for ad tasks, after a rewarded ad is played through MbInspire. initViews runs from
 * the constructor, fills the labels from the task, then calls startCountdownIfNeeded, which reads
 * a retry deadline saved in preferences under PrefKeys.keyBox. When the ad reports an error with a
 * wait time, createInspire saves a new deadline and restarts that countdown, and the confirm
 * button stays disabled while it runs. Claims are reported through OnConfirmListener, which must
 * be set before any claim button is tapped.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.DialogBoxBinding;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.utils.ButtonUtils;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.tools.DeviceUtils;
import com.mb.adsdk.tools.MbInspire;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RewardDialog extends Dialog {

    /**
     * Receives claim results. It is null until setOnConfirmListener is called, and every claim
     * path calls it without a null check.
     */
    public OnConfirmListener confirmListener;
    public final Context context;
    public final TaskItemResponse taskItem;
    /**
     * Created only when a stored retry deadline is still in the future, and cancelled when the
     * dialog is dismissed.
     */
    public CountDownTimer timer;
    /**
     * The label chosen in initViews, kept so LoadTimeoutTimer.onFinish can restore it after the
     * countdown text has replaced it.
     */
    public String buttonText = "";
    public MbInspire inspire;

    public DialogBoxBinding binding;

    public RewardDialog(Context context, TaskItemResponse taskItem) {
        super(context, R.style.mydialog);
        this.context = context;
        this.taskItem = taskItem;
        initViews();
    }

    public final void startCountdownIfNeeded() {
        // The stored value has the form "<wait seconds>-<formatted deadline>", as written in
        // onAdError; an empty value means no retry is pending.
        String loadStr = SpfUtils.getString2(PrefKeys.keyBox);
        if (TextUtils.isEmpty(loadStr) || taskItem.getIsAd() != 1)
            return;

        // Only the second piece, the deadline, is used; for example "60-<time>" yields the time
        // part, which is parsed back with ToolUtils.parseDateTime.
        String[] parts = loadStr.split("-");
        String dateStr = parts[1];
        Date nextTime = ToolUtils.parseDateTime(dateStr);

        Date now = new Date();

        long delta = (nextTime.getTime() - now.getTime());  //ms
        // Clearing the key makes later dialogs return at the empty check instead of parsing a
        // stale deadline again.
        if (delta < 0) {
            // there was a delay, but it has expired
            SpfUtils.putString2(PrefKeys.keyBox, "");
            return;
        }


        // Hiding the ad icon and disabling the button stop another ad request until the timer's
        // onFinish re-enables them.
        binding.adIcon.setVisibility(View.GONE);
        binding.confirmButton.setEnabled(false);

        // Ticks once per second for the remaining delta; a deadline 45000 ms away gives about 45
        // ticks before onFinish.
        timer = new LoadTimeoutTimer(delta, 1000);
        timer.start();
    }

    public final void initViews() {
        binding = DialogBoxBinding.inflate(LayoutInflater.from(context));
        Window window = getWindow();
        View dialogView = window.getDecorView();
        // Clearing the decor padding lets the 302 dp width set below apply to the content edge to
        // edge.
        dialogView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dpToPx(302.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so that a second ad request or a duplicate claim is
                // not started.
                if (ButtonUtils.isFastClick()) {
                    return;
                }
                if (taskItem.getIsAd() == 1) {
                    //播放广告
                    createInspire();
                } else {
                    confirmListener.onConfirm(taskItem, false);
                    dismiss();
                }
            }
        });

        binding.onlyClaimText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain claim link always reports loadedInspire as false, even for ad tasks,
                // and then closes the dialog.
                confirmListener.onConfirm(taskItem, false);
                dismiss();
            }
        });

        SpannableString spannableString = new SpannableString("宝箱藏有喵币+" + taskItem.getBean());
        // Colours from index 4 to the end, which covers the bean amount appended to the text.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_E68831)), 4, spannableString.length(), 0);
        binding.rewardText.setText(spannableString);
        // A multiplier above 1 shows the single-claim link beside the multiplied claim; with 3,
        // the button reads "3倍领取" and the link offers the base bean amount.
        if (taskItem.getAdMutileNum() > 1) {
            //显示领多倍按钮
            binding.onlyClaimText.setVisibility(View.VISIBLE);

            buttonText = taskItem.getAdMutileNum() + "倍领取";
            binding.confirmText.setText(buttonText);
            binding.onlyClaimText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            binding.onlyClaimText.getPaint().setAntiAlias(true);//抗锯齿
            binding.onlyClaimText.setText("只领" + taskItem.getBean() + "喵币");
        } else {
            //只显示立即领取按钮
            binding.onlyClaimText.setVisibility(View.GONE);
            buttonText = "立即领取";
            binding.confirmText.setText(buttonText);
        }
        binding.adIcon.setVisibility(taskItem.getIsAd() == 1 ? View.VISIBLE : View.GONE);
        if (taskItem.getIsIngot() == 1) {
            binding.ingotTipText.setVisibility(View.VISIBLE);
            if (taskItem.getAdMutileNum() > 1) {
                binding.ingotTipText.setText(taskItem.getAdMutileNum() + "倍领取可额外赠送「宝石」奖励");
            } else {
                binding.ingotTipText.setText("领取可额外赠送「宝石」奖励");
            }

        } else {
            binding.ingotTipText.setVisibility(View.GONE);
        }
        binding.ingotView.setVisibility(taskItem.getIsIngot() == 1 ? View.VISIBLE : View.GONE);

        // Must run after the labels and ad icon are set, because an active countdown overrides the
        // icon visibility and the button state.
        startCountdownIfNeeded();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stops the timer so its ticks no longer update the views of a dismissed dialog.
                if (timer != null)
                    timer.cancel();
            }
        });


    }

    /**
     * Requests a rewarded ad, passing the task code, app version, channel and optional option id
     * as extra parameters. The context must be both a BaseActivity and an Activity, because it is
     * cast to each.
     */
    public final void createInspire() {
        String adUserId = SpfUtils.getString2(PrefKeys.keyUserId);
        Map<String, String> params = new HashMap<>();
        params.put("code", taskItem.getCode());
        params.put("version", DeviceUtils.getAppVersion(context));
        params.put("channelId", Defaults.CHANNEL_ID);
        if (taskItem.getOptionId() != null) {
            params.put("optionId", String.valueOf(taskItem.getOptionId()));
        }
        ((BaseActivity) context).showLoadingDialog();
        // onAdCache shows the ad once it is loaded, and the loading dialog is hidden either on
        // show or on error.
        inspire = new MbInspire((Activity) context, AdConfig.INSPIRE_AD_ID, adUserId, params, new MbInspireListener() {
            @Override
            public void onAdError(int code, String msg, int wait) {
                ((BaseActivity) context).dismissLoadingDialog();
                // A positive wait is the number of seconds before another attempt; wait = 60
                // stores "60-" plus the time one minute from now and starts the countdown at once.
                // The error dialog appears whether or not a wait was given.
                if (wait > 0) {
                    long loadExpiredTime = (new Date().getTime()) + (wait * 1000);
                    Date date = new Date(loadExpiredTime);
                    String deadline = wait + "-" + ToolUtils.formatDateTime(date);
                    SpfUtils.putString2(PrefKeys.keyBox, deadline);
                    startCountdownIfNeeded();
                }
                ErrorDialog errorDialog = new ErrorDialog(context, wait);
                errorDialog.show();
            }

            @Override
            public void onAdReward() {
                // Reports the claim with loadedInspire set to true; this dialog is closed only
                // later, in onAdDismiss.
                confirmListener.onConfirm(taskItem, true);
            }

            @Override
            public void onAdShow() {
                ((BaseActivity) context).dismissLoadingDialog();
            }

            @Override
            public void onAdDismiss(Boolean isReward) {
                inspire.isDestroy();
                dismiss();
            }

            @Override
            public void onAdCache() {
                inspire.showInspire();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(TaskItemResponse taskItem, Boolean loadedInspire);
    }

    /**
     * Counts down the ad retry wait on the confirm button, showing the whole seconds left.
     */
    public class LoadTimeoutTimer extends CountDownTimer {

        public LoadTimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            binding.adIcon.setVisibility(View.VISIBLE);
            binding.confirmButton.setEnabled(true);
            binding.confirmText.setText(buttonText);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining milliseconds are truncated to whole seconds before formatting, so 59500 ms
            // shows as 59.
            String text = "加载超时 " + ToolUtils.formatDurationMs((int) (millisUntilFinished / 1000)) + " 后再试";
            binding.confirmText.setText(text);
        }
    }
}
