/*
 * Shows the claim dialog for one finished task and reports the claim through TaskConfirmListener.
 * initViews builds the reward text from the task's amount or coins and sets up buttons by getIsAd.
 * For an ad task the confirm tap goes through checkCooldown, which loads a rewarded video only
 * when no stored wait is pending. The video's callbacks close the loading dialog, report the
 * reward, and close this dialog when the video closes. setOnConfirmListener must be called before
 * the dialog is shown, since every claim path calls confirmListener directly.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.tools.DeviceUtils;
import com.mb.adsdk.tools.MbInspire;
import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.DialogConfirmBinding;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.utils.ButtonUtils;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Claim of a finished task of the task list. An ad task plays a rewarded video first and answers
 * onConfirm(data, true) once it rewards; a plain claim answers onConfirm(data, false).
 */
public class TaskDialog extends Dialog {

    public final Activity activity;
    public final TaskItemResponse taskItem;
    public DialogConfirmBinding binding;
    /**
     * Set through setOnConfirmListener; receives true only from the video's reward callback and
     * false from either plain claim button.
     */
    public TaskConfirmListener confirmListener;
    /**
     * Held so the ad callbacks can show the cached video and release it when it closes.
     */
    public MbInspire inspire;

    public TaskDialog(Activity activity, TaskItemResponse taskItem) {
        super(activity, R.style.mydialog);
        this.activity = activity;
        this.taskItem = taskItem;
        initViews();
    }

    public final void initViews() {
        binding = DialogConfirmBinding.inflate(LayoutInflater.from(activity));
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dpToPx(302);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        binding.closeButton.setOnClickListener(v -> dismiss());

        // Cash tasks name their amount, the others their coins (as the task list does).
        String amount = taskItem.getAmount();
        // Only a non-null amount other than "0" counts as cash: amount "1.5" gives "现金+1.5元",
        // while null or "0" gives "喵币+" followed by the bean count.
        boolean cash = amount != null && !amount.equals("0");
        String reward = cash ? "现金+" + amount + "元" : "喵币+" + taskItem.getBean();
        binding.titleText.setText(taskItem.getName());
        SpannableString text = new SpannableString("恭喜获得" + reward);
        // The colour span starts at 4, the length of the "恭喜获得" prefix, so only the reward part is
        // tinted; for "恭喜获得喵币+50" that is "喵币+50".
        text.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_E68831)), 4, text.length(), 0);
        binding.contentText.setText(text);
        // The gem tip appears only when a video claim exists, because getIsIngot alone does not
        // show it.
        if (taskItem.getIsAd() == 1 && taskItem.getIsIngot() == 1) {
            binding.ingotTipText.setVisibility(View.VISIBLE);
            binding.ingotTipText.setText("看视频领取可额外赠送「宝石」奖励");
        }
        if (taskItem.getIsAd() == 1) {
            binding.adIcon.setVisibility(View.VISIBLE);
            // A multiplier above 1 names itself, so 3 gives "3倍领取"; 0 or 1 falls back to the plain
            // video label.
            binding.confirmText.setText(taskItem.getAdMutileNum() > 1 ? taskItem.getAdMutileNum() + "倍领取" : "看视频领取");
            binding.cancelText.setText("只领" + (cash ? amount + "元" : taskItem.getBean() + "喵币"));
            // On ad tasks the cancel text is the plain claim: it reports false without playing a
            // video, then closes.
            binding.cancelText.setOnClickListener(v -> {
                confirmListener.onConfirm(taskItem, false);
                dismiss();
            });
        } else {
            binding.confirmText.setText("立即领取");
            binding.cancelText.setVisibility(View.GONE);
        }
        binding.confirmButton.setOnClickListener(v -> {
            // A tap that ButtonUtils.isFastClick reports is dropped, so a double tap cannot start
            // two ad loads or two claims.
            if (ButtonUtils.isFastClick()) {
                return;
            }
            if (taskItem.getIsAd() == 1) {
                checkCooldown();
            } else {
                confirmListener.onConfirm(taskItem, false);
                dismiss();
            }
        });
    }

    /**
     * A wait the ad server asked for is kept as "<seconds>-<end time>"; until it ends, a tap shows
     * the time left instead of loading an ad.
     */
    public final void checkCooldown() {
        // An ad is requested only when showWait returns false for the task key.
        if (!ErrorDialog.showWait(activity, PrefKeys.keyTask)) {
            loadInspireAd();
        }
    }

    public final void loadInspireAd() {
        Map<String, String> extra = new HashMap<>();
        // The task code, app version and channel go with the ad request; optionId is added only
        // when the task has one.
        extra.put("code", taskItem.getCode());
        extra.put("version", DeviceUtils.getAppVersion(activity));
        extra.put("channelId", Defaults.CHANNEL_ID);
        if (taskItem.getOptionId() != null) {
            extra.put("optionId", String.valueOf(taskItem.getOptionId()));
        }
        ((BaseActivity) activity).showLoadingDialog();
        inspire = new MbInspire(activity, AdConfig.INSPIRE_AD_ID, SpfUtils.getString2(PrefKeys.keyUserId), extra, new MbInspireListener() {
            @Override
            public void onAdCache() {
                // The video is shown as soon as it is cached, while the loading dialog stays up
                // until onAdShow.
                inspire.showInspire();
            }

            @Override
            public void onAdShow() {
                ((BaseActivity) activity).dismissLoadingDialog();
            }

            @Override
            public void onAdReward() {
                // The claim is reported here, but this dialog is closed later in onAdDismiss.
                confirmListener.onConfirm(taskItem, true);
            }

            @Override
            public void onAdDismiss(Boolean isReward) {
                // The ad is released and the dialog closed whatever isReward says; an unrewarded
                // close reports no claim.
                inspire.isDestroy();
                dismiss();
            }

            @Override
            public void onAdError(int code, String msg, int wait) {
                ((BaseActivity) activity).dismissLoadingDialog();
                // The wait from the error is stored under keyTask, so the next checkCooldown shows
                // the time left instead of loading again.
                ErrorDialog.keepAndShow(activity, PrefKeys.keyTask, wait);
            }
        });
    }

    public void setOnConfirmListener(TaskConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface TaskConfirmListener {
        void onConfirm(TaskItemResponse data, boolean isAd);
    }
}
