/*
 * Builds one dialog layout in one of two modes, chosen in initViews by whether a task item was
 * passed. For an ad task, a confirm tap goes through checkCooldown, which either shows a wait
 * still running that ErrorDialog keeps under keyRound or calls loadInspireAd. The rewarded-video
 * callbacks then report the reward, close the loading dialog and finally dismiss this dialog. The
 * context must be a BaseActivity, and so an Activity, for the ad path, and the listener must be
 * set before any button is tapped.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
 * Two uses. Without a task it asks whether to cancel the account and answers onConfirm(). With a
 * task it offers the watch-time reward: for an ad task a rewarded video first, then
 * onConfirm(true); a plain claim answers onConfirm(false).
 */
public class ConfirmDialog extends Dialog {

    public final Context context;
    public final TaskItemResponse taskItem;
    public DialogConfirmBinding binding;
    /**
     * Every button branch calls this without a check, so it has to be set before the dialog is
     * used.
     */
    public OnConfirmListener confirmListener;
    /**
     * Kept so the ad callbacks can show and release the same ad they belong to.
     */
    public MbInspire inspire;

    public ConfirmDialog(Context context) {
        this(context, null);
    }

    public ConfirmDialog(Context context, TaskItemResponse taskItem) {
        super(context, R.style.mydialog);
        this.context = context;
        this.taskItem = taskItem;
        initViews();
    }

    public final void initViews() {
        binding = DialogConfirmBinding.inflate(LayoutInflater.from(context));
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 302 dp converted to pixels; the height follows the content.
        lp.width = ToolUtils.dpToPx(302);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        binding.closeButton.setOnClickListener(v -> dismiss());

        // With no task the dialog is the account prompt and returns early, so none of the reward
        // wiring below runs.
        if (taskItem == null) {
            binding.titleText.setText("确认注销账号？");
            binding.contentText.setText("注销后账号的全部信息和收益将被清除，且无法恢复");
            binding.confirmText.setText("确认注销");
            binding.cancelText.setText("取消");
            binding.cancelText.setOnClickListener(v -> dismiss());
            binding.confirmButton.setOnClickListener(v -> {
                confirmListener.onConfirm();
                dismiss();
            });
            return;
        }

        binding.titleText.setText("恭喜获得");
        // For example, a bean value of 50 gives the text 喵币+50, coloured over its whole length.
        SpannableString reward = new SpannableString("喵币+" + taskItem.getBean());
        reward.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_E68831)), 0, reward.length(), 0);
        binding.contentText.setText(reward);
        // Only isIngot 1 shows the extra gem tip; any other value leaves it as laid out.
        if (taskItem.getIsIngot() == 1) {
            binding.ingotTipText.setVisibility(View.VISIBLE);
            binding.ingotTipText.setText("看视频领取可额外赠送「宝石」奖励");
        }
        if (taskItem.getIsAd() == 1) {
            binding.adIcon.setVisibility(View.VISIBLE);
            // A multiplier above 1 reads as, for example, 3倍领取; 1 or less falls back to the plain
            // watch-video label.
            binding.confirmText.setText(taskItem.getAdMutileNum() > 1 ? taskItem.getAdMutileNum() + "倍领取" : "看视频领取");
            binding.cancelText.setText("只领" + taskItem.getBean() + "喵币");
            // The cancel row claims only the base reward, so it reports false.
            binding.cancelText.setOnClickListener(v -> {
                confirmListener.onConfirm(false);
                dismiss();
            });
        } else {
            binding.confirmText.setText("立即领取");
            // With no ad the cancel row is hidden, leaving the confirm button as the only way to
            // claim.
            binding.cancelText.setVisibility(View.GONE);
        }
        binding.confirmButton.setOnClickListener(v -> {
            // Quick repeated taps are dropped so one tap cannot start two ad loads.
            if (ButtonUtils.isFastClick()) {
                return;
            }
            if (taskItem.getIsAd() == 1) {
                checkCooldown();
            } else {
                confirmListener.onConfirm(false);
                dismiss();
            }
        });
    }

    /**
     * A wait the ad server asked for is kept as "<seconds>-<end time>"; until it ends, a tap shows
     * the time left instead of loading an ad.
     */
    public final void checkCooldown() {
        // showWait answers true after showing its own dialog while a stored wait is still running;
        // only when none is running does an ad load start.
        if (!ErrorDialog.showWait(context, PrefKeys.keyRound)) {
            loadInspireAd();
        }
    }

    public final void loadInspireAd() {
        Map<String, String> extra = new HashMap<>();
        extra.put("code", taskItem.getCode());
        extra.put("version", DeviceUtils.getAppVersion(context));
        extra.put("channelId", Defaults.CHANNEL_ID);
        // optionId is sent only when the task has one.
        if (taskItem.getOptionId() != null) {
            extra.put("optionId", String.valueOf(taskItem.getOptionId()));
        }
        ((BaseActivity) context).showLoadingDialog();
        inspire = new MbInspire((Activity) context, AdConfig.INSPIRE_AD_ID, SpfUtils.getString2(PrefKeys.keyUserId), extra, new MbInspireListener() {
            @Override
            public void onAdCache() {
                // The ad is shown as soon as it is cached, with no further tap.
                inspire.showInspire();
            }

            @Override
            public void onAdShow() {
                ((BaseActivity) context).dismissLoadingDialog();
            }

            @Override
            public void onAdReward() {
                // The reward is reported while the ad is still on screen; this dialog closes
                // later, in onAdDismiss.
                confirmListener.onConfirm(true);
            }

            @Override
            public void onAdDismiss(Boolean isReward) {
                // Closing the ad releases it and always closes this dialog, rewarded or not; an ad
                // closed without a reward reports nothing to the listener.
                inspire.isDestroy();
                dismiss();
            }

            @Override
            public void onAdError(int code, String msg, int wait) {
                ((BaseActivity) context).dismissLoadingDialog();
                // A positive wait is stored under keyRound so the next confirm tap shows the time
                // left instead of loading an ad; this dialog stays open.
                ErrorDialog.keepAndShow(context, PrefKeys.keyRound, wait);
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * The account dialog calls onConfirm(), the reward dialog onConfirm(reward); a caller
     * overrides the one its dialog calls.
     */
    public interface OnConfirmListener {
        default void onConfirm() {
        }

        default void onConfirm(boolean reward) {
        }
    }
}
