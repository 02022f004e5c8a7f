/*
 * Shows a reward dialog for a task item; its confirm button loads and plays a rewarded ad, then
 * passes the task to a listener when the reward is granted. When an ad request fails with a
 * cooldown, the retry deadline is saved in preferences under PrefKeys.keyIngot. startCountdown
 * runs at construction and after each such failure, and disables the button until that deadline
 * passes, so the lock holds across dialog instances. The activity is cast to BaseActivity for the
 * loading indicator, and onAdReward calls confirmListener with no null check, so
 * setOnConfirmListener needs to be called before a reward can arrive.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.DialogIngotBinding;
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

public class IngotRewardDialog extends Dialog {
    public final Activity activity;
    public IngotRewardDialog.OnConfirmListener confirmListener;
    public DialogIngotBinding binding;
    public TaskItemResponse taskItem;
    /**
     * Null until a countdown starts. It is cancelled on dismiss so ticks stop updating the views.
     */
    public CountDownTimer timer;
    /**
     * Kept in a field so the listener callbacks can show the ad and call isDestroy on it.
     */
    public MbInspire inspire;

    public IngotRewardDialog(Activity activity, TaskItemResponse taskItem) {
        super(activity, R.style.mydialog);
        this.activity = activity;
        this.taskItem = taskItem;
        // Must follow the taskItem assignment, because initView reads the amount from it.
        initView();
    }

    public final void startCountdown() {
        // Stored as "<seconds>-<end time>"
        String retryInfo = SpfUtils.getString2(PrefKeys.keyIngot);
        if (!TextUtils.isEmpty(retryInfo)) {
            // Only arr[1], the end time, is read; the seconds in arr[0] are not used here.
            String[] arr = retryInfo.split("-");
            long endTime = ToolUtils.parseDateTime(arr[1]).getTime();
            long currentTime = new Date().getTime();
            long countdownMillis = endTime - currentTime;
            // An expired deadline is cleared and the dialog opens unlocked. For example, an end
            // time 5 s in the past gives -5000.
            if (countdownMillis < 0) {
                SpfUtils.putString2(PrefKeys.keyIngot, "");
                return;
            }
            binding.hintLayout.setVisibility(View.GONE);
            binding.confirmButton.setEnabled(false);
            // Ticks once a second. For example, 90000 ms left counts down from about 90 s until
            // onFinish re-enables the button.
            timer = new RetryTimer(countdownMillis, 1000);
            timer.start();
        }

    }

    public final void initView() {
        binding = DialogIngotBinding.inflate(LayoutInflater.from(activity));
        Window dialogWindow = this.getWindow();
        // Zero decor padding together with the fixed 302 dp width makes the dialog exactly that
        // wide, and its height follows the content.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ToolUtils.dpToPx(302);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);

        setContentView(binding.getRoot());

        setCanceledOnTouchOutside(true);

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isFastClick reports as too quick are dropped, so repeated taps do not
                // start parallel ad requests.
                if (!ButtonUtils.isFastClick()) {
                    requestAd();
                }
            }
        });


        // When the task has no amount, both labels keep their layout text.
        if (taskItem.getAmountToIng() != null) {
            binding.amountText.setText("+" + taskItem.getAmountToIng() + " ");
            binding.tipText.setText("可收获最高「宝石+" + taskItem.getAmountToIng() + "」奖励");
        }

        // Restores a cooldown saved by an earlier failure, which may have happened in a previous
        // dialog.
        startCountdown();

        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Null when no cooldown was ever started.
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
    }

    public final void requestAd() {

        String userId = SpfUtils.getString2(PrefKeys.keyUserId);
        Map<String, String> extras = new HashMap<>();
        extras.put("code", taskItem.getCode());
        extras.put("version", DeviceUtils.getAppVersion(activity));
        extras.put("channelId", Defaults.CHANNEL_ID);

        // optionId is sent to the ad SDK only when the task has one.
        if (taskItem.getOptionId() != null) {
            extras.put("optionId", String.valueOf(taskItem.getOptionId()));
        }

        ((BaseActivity) activity).showLoadingDialog();
        // The listener drives the flow: onAdCache shows the ad, onAdShow hides the loading
        // indicator, onAdReward reports the task, and onAdDismiss calls isDestroy and closes this
        // dialog.
        inspire = new MbInspire(activity, AdPlacements.INGOT_INSPIRE, userId, extras, new MbInspireListener() {

            @Override
            public void onAdCache() {
                inspire.showInspire();
            }

            @Override
            public void onAdDismiss(Boolean reward) {
                inspire.isDestroy();
                dismiss();
            }

            @Override
            public void onAdError(int errCode, String msg, int cooldown) {
                ((BaseActivity) activity).dismissLoadingDialog();
                if (cooldown > 0) {
                    // cooldown is in seconds. For example, 60 sets a deadline 60000 ms ahead,
                    // saved as "60-" followed by the formatted time, which startCountdown then
                    // reads back to lock the button.
                    long timestamp = new Date().getTime() + cooldown * 1000;
                    String retryInfo = cooldown + "-" + ToolUtils.formatDateTime(new Date(timestamp));
                    SpfUtils.putString2(PrefKeys.keyIngot, retryInfo);
                    startCountdown();
                }
                // The error dialog appears on every failure, with or without a cooldown.
                new ErrorDialog(activity, cooldown).show();
            }

            @Override
            public void onAdReward() {
                confirmListener.onConfirm(taskItem);
            }

            @Override
            public void onAdShow() {
                ((BaseActivity) activity).dismissLoadingDialog();
            }
        });

    }

    /**
     * An inner class so its ticks can update this dialog's binding. onFinish restores the hint and
     * the button that startCountdown hid.
     */
    public class RetryTimer extends CountDownTimer {
        public RetryTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            binding.hintLayout.setVisibility(View.VISIBLE);
            binding.confirmButton.setEnabled(true);
            binding.confirmText.setText("领取宝石");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining milliseconds are truncated to whole seconds before formatting, so 59999 ms
            // shows as 59 s.
            binding.confirmText.setText("加载超时 " + ToolUtils.formatDurationMs((int) (millisUntilFinished / 1000)) + " 后再试");
        }
    }

    public void setOnConfirmListener(IngotRewardDialog.OnConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Receives the task item once the ad grants its reward.
     */
    public interface OnConfirmListener {
        void onConfirm(TaskItemResponse data);
    }
}
