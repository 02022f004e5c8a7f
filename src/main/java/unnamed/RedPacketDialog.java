/*
 * Dialog announcing a cash reward for a task item, with reward and close buttons and, for ad
 * tasks, a watch-ad button that plays a full-screen ad before the reward is confirmed. setupViews
 * builds everything at construction; ad tasks then run resumeCountdown, which reads a stored
 * cooldown from preferences, and loadFlowAd, which fills adContainer with an inline ad. A failed
 * full-screen load stores a cooldown that resumeCountdown turns into a timer that disables the
 * watch-ad button. The confirm listener must be set before any reward path runs, as it is called
 * without a null check.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.DialogRedBinding;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.utils.ButtonUtils;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.SystemOutClass;
import com.valmedex.hbao.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.tools.MbFlow;
import com.mb.adsdk.tools.MbFullScreen;

import java.util.Date;

public class RedPacketDialog extends Dialog {
    public final Context context;
    public TaskItemResponse taskItem;
    public OnConfirmListener confirmListener;
    public DialogRedBinding binding;
    public MbFullScreen fullScreenAd;
    /**
     * Set only while a cooldown is active; cancelled on dismiss so its ticks stop updating the
     * closed dialog's views.
     */
    public CountDownTimer countdownTimer;

    public RedPacketDialog(Context context, TaskItemResponse taskItem) {
        super(context, R.style.mydialog);
        this.context = context;
        this.taskItem = taskItem;
        setupViews();
    }

    public interface OnConfirmListener {
        void onConfirm(TaskItemResponse taskItem, Boolean isAd);
    }

    public final void setupViews() {
        binding = DialogRedBinding.inflate(LayoutInflater.from(context));

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fixed width of 302dp converted to pixels for the current density; height follows the
        // content.
        layoutParams.width = ToolUtils.dpToPx(302.0F);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        setContentView(binding.getRoot());
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that isFastClick reports as a rapid repeat is ignored.
                if(!ButtonUtils.isFastClick()){
                    confirmListener.onConfirm(taskItem, false);
                    dismiss();
                }
            }
        });

        binding.watchAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastClick()) {
                    // Only ad tasks (isAd == 1) go through the full-screen ad; others confirm
                    // immediately with isAd false.
                    if (taskItem.getIsAd() == 1) {
                        loadFullScreenAd();
                    } else {
                        confirmListener.onConfirm(taskItem, false);
                        dismiss();
                    }
                }
            }
        });

        // 恭喜获得现金+{金额}元
        String text = "恭喜获得现金+" + taskItem.getAmount() + "元";
        SpannableString spannableString = new SpannableString(text);

        int targetColor = context.getResources().getColor(R.color.color_E68831);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(targetColor);
        // Index 4 skips the four-character greeting, so the color covers the cash word, plus sign,
        // amount and unit through the end of the text.
        spannableString.setSpan(colorSpan, 4, spannableString.length(), 0);

        binding.amountText.setText(spannableString);

        // Ad tasks get their buttons from resumeCountdown; other tasks show the reward and close
        // buttons at once.
        if (taskItem.getIsAd() == 1) {
            resumeCountdown();

            loadFlowAd();
        } else {
            binding.receiveButton.setVisibility(View.VISIBLE);
            binding.closeButton.setVisibility(View.VISIBLE);
        }

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
            }
        });
    }

    public final void resumeCountdown() {
        // The stored value has the form "<seconds>-<end time>" as written by onAdError, and the
        // second part is parsed as the end time; an empty value means no cooldown.
        String adBlockUntil = SpfUtils.getString2(PrefKeys.keyRed);
        if (!TextUtils.isEmpty(adBlockUntil)) {
            String[] parts = adBlockUntil.split("-");
            Date endTimeAsDate = ToolUtils.parseDateTime(parts[1]);
            // Milliseconds left until the stored end time; an end time 90 s from now gives 90000.
            long remainMs = endTimeAsDate.getTime() - new Date().getTime();
            // An expired cooldown is cleared, and the watch-ad layout appears after the same 1.5 s
            // delay as the no-cooldown branch.
            if (remainMs < 0) {
                SpfUtils.putString2(PrefKeys.keyRed, "");
                binding.adContainer.postDelayed(new Runnable() {
                    public void run() {
                        binding.receiveButton.setVisibility(View.GONE);
                        binding.watchAdButton.setVisibility(View.VISIBLE);
                        binding.closeButton.setVisibility(View.VISIBLE);
                    }
                }, 1500);
            } else {
                binding.receiveButton.setVisibility(View.GONE);
                binding.watchAdButton.setVisibility(View.VISIBLE);
                binding.closeButton.setVisibility(View.VISIBLE);
                // The button stays disabled until LoadTimeoutTimer finishes; it ticks once a
                // second to show the remaining time.
                binding.watchAdButton.setEnabled(false);
                countdownTimer = new LoadTimeoutTimer(remainMs, 1000);
                countdownTimer.start();
            }
        } else {
            binding.adContainer.postDelayed(new Runnable() {
                public void run() {
                    binding.receiveButton.setVisibility(View.GONE);
                    binding.watchAdButton.setVisibility(View.VISIBLE);
                    binding.closeButton.setVisibility(View.VISIBLE);
                }
            }, 1500);
        }
    }

    public final void loadFullScreenAd() {
        ((BaseActivity) context).showLoadingDialog();
        String userId = SpfUtils.getString2(PrefKeys.keyUserId);
        fullScreenAd = new MbFullScreen((Activity) context, AdConfig.FULL_SCREEN_AD_ID, userId, new MbInsertListener() {
            @Override
            public void onAdCache() {
                // The ad is shown as soon as it is cached, with no further tap.
                fullScreenAd.showFullScreen();
            }

            @Override
            public void onAdDismiss() {
                // Closing the ad also closes the dialog.
                fullScreenAd.isDestroy();
                dismiss();
            }

            @Override
            public void onAdError(int code, String msg) {
                SystemOutClass.printLog("111111", msg);
                ((BaseActivity) context).dismissLoadingDialog();
                // A positive code is treated as a wait in seconds: code 60 stores "60-<now plus 60
                // s>" and restarts the countdown, disabling the watch-ad button for a minute.
                if (code >0) {
                    long currentTime = new Date().getTime();
                    long endTimes = currentTime + (code * 1000);
                    String endTime = ToolUtils.formatDateTime(new Date(endTimes));
                    String text = code + "-" + endTime;
                    SpfUtils.putString2(PrefKeys.keyRed, text);
                    resumeCountdown();
                }
                // The error dialog appears for every code, including non-positive ones.
                new ErrorDialog(context, code).show();
            }

            @Override
            public void onAdShow() {
                ((BaseActivity) context).dismissLoadingDialog();
                // The reward is confirmed with isAd true 5 s after the ad appears; the dialog
                // closes only when the ad is dismissed.
                binding.adContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        confirmListener.onConfirm(taskItem, true);
                    }
                }, 5 * 1000);
            }
        });
    }

    public final void loadFlowAd() {
        String userId = SpfUtils.getString2(PrefKeys.keyUserId);
        new MbFlow((Activity) context, AdConfig.FLOW_AD_ID, userId, 282, new MbFlowListener() {
            @Override
            public void onAdLoad(View adView) {
                // An ad view that arrives after the dialog has closed is dropped, and
                // removeAllViews keeps only the latest ad in the container.
                if (adView != null && RedPacketDialog.this.isShowing()) {
                    binding.adContainer.setVisibility(View.VISIBLE);

                    binding.adContainer.removeAllViews();

                    binding.adContainer.addView(adView);
                }
            }

            @Override
            public void onAdError(int code, String msg) {
                SystemOutClass.printLog("新人信息流", code + msg);
            }

            @Override
            public void onAdDismiss(View adView) {
                binding.adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdShow(View adView, float ecpm) {
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public class LoadTimeoutTimer extends CountDownTimer {
        public LoadTimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds left are truncated, so 59,500 ms remaining is formatted as 59 seconds.
            binding.watchAdButton.setText("加载超时 " + ToolUtils.formatDurationMs((int) (millisUntilFinished / 1000)) + " 后再试");
        }

        @Override
        public void onFinish() {
            // Re-enables the button; the stored cooldown is cleared only by a later
            // resumeCountdown call that finds it expired.
            binding.watchAdButton.setEnabled(true);
        }
    }
}
