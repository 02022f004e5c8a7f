/*
 * Shows a withdrawal confirmation whose only way forward is a rewarded video. initViews fills in
 * the amount, the optional gem tip and the buttons, and the confirm tap goes through
 * checkCooldown, which loads the video only when no wait stored under keyWithdraw is pending. The
 * video's reward calls onConfirm, and its close releases the ad and closes this dialog.
 * setOnConfirmListener must be called before the dialog is shown, because onAdReward calls the
 * listener directly.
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
import com.valmedex.hbao.utils.ButtonUtils;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Confirms a withdrawal tier that is unlocked by a rewarded video: the video plays first (code is
 * the task code it is credited to) and onConfirm() follows its reward.
 */
public class WithdrawConfirmDialog extends Dialog {

    public final Activity activity;
    public final String amount;
    /**
     * Only the value 1 shows the extra gem tip.
     */
    public final int isIngot;
    /**
     * Sent as "code" with the ad request.
     */
    public final String code;
    public DialogConfirmBinding binding;
    /**
     * Called only from onAdReward, so closing or cancelling the dialog never confirms.
     */
    public OnConfirmListener confirmListener;
    public MbInspire inspire;

    public WithdrawConfirmDialog(Activity activity, String amount, int isIngot, String code) {
        super(activity, R.style.mydialog);
        this.activity = activity;
        this.amount = amount;
        this.isIngot = isIngot;
        this.code = code;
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

        binding.titleText.setText("确认提现");
        // The span starts at 4, the length of "本次提现", so amount "10" gives "本次提现10元" with "10元"
        // tinted.
        SpannableString text = new SpannableString("本次提现" + amount + "元");
        text.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_fd3c1d)), 4, text.length(), 0);
        binding.contentText.setText(text);
        if (isIngot == 1) {
            binding.ingotTipText.setVisibility(View.VISIBLE);
            binding.ingotTipText.setText("看视频提现可额外赠送「宝石」奖励");
        }
        binding.adIcon.setVisibility(View.VISIBLE);
        binding.confirmText.setText("看视频提现");
        binding.cancelText.setText("暂不提现");
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.cancelText.setOnClickListener(v -> dismiss());
        // Fast repeat taps are ignored, so two taps cannot load two videos.
        binding.confirmButton.setOnClickListener(v -> {
            if (!ButtonUtils.isFastClick()) {
                checkCooldown();
            }
        });
    }

    /**
     * A wait the ad server asked for is kept as "<seconds>-<end time>"; until it ends, a tap shows
     * the time left instead of loading an ad.
     */
    public final void checkCooldown() {
        // An ad is requested only when showWait returns false for the withdrawal key.
        if (!ErrorDialog.showWait(activity, PrefKeys.keyWithdraw)) {
            loadInspireAd();
        }
    }

    public final void loadInspireAd() {
        Map<String, String> extra = new HashMap<>();
        extra.put("code", code);
        extra.put("version", DeviceUtils.getAppVersion(activity));
        extra.put("channelId", Defaults.CHANNEL_ID);
        ((BaseActivity) activity).showLoadingDialog();
        inspire = new MbInspire(activity, AdConfig.INSPIRE_AD_ID, SpfUtils.getString2(PrefKeys.keyUserId), extra, new MbInspireListener() {
            @Override
            public void onAdCache() {
                // The video is shown as soon as it is cached; the loading dialog stays up until
                // onAdShow.
                inspire.showInspire();
            }

            @Override
            public void onAdShow() {
                ((BaseActivity) activity).dismissLoadingDialog();
            }

            @Override
            public void onAdReward() {
                // The withdrawal is confirmed on reward, and this dialog closes afterwards in
                // onAdDismiss.
                confirmListener.onConfirm();
            }

            @Override
            public void onAdDismiss(Boolean isReward) {
                inspire.isDestroy();
                // Runs whether or not the video rewarded; an unrewarded close confirms nothing.
                dismiss();
            }

            @Override
            public void onAdError(int errorCode, String msg, int wait) {
                ((BaseActivity) activity).dismissLoadingDialog();
                // The wait is stored under keyWithdraw, so the next tap shows the time left
                // instead of loading a video.
                ErrorDialog.keepAndShow(activity, PrefKeys.keyWithdraw, wait);
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
