/*
 * Builds a fixed-width dialog that lists the new-user gift and asks whether to give it up.
 * Keep-claiming an ad gift passes through checkCooldown, which shows a wait still running under
 * keyNewGift or loads a rewarded video. The video's callbacks report the reward, clear the loading
 * dialog and finally dismiss. The activity must be a BaseActivity, and the listener must be set
 * before any button is tapped.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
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
 * Asked when the new-user gift popup is closed. Taking the gift works as in NewGiftDialog: for an
 * ad gift a rewarded video first, then onResult(true); giving up answers onResult(false).
 */
public class GiftConfirmDialog extends Dialog {

    public final Activity activity;
    public final TaskItemResponse task;
    public DialogConfirmBinding binding;
    public ConfirmListener listener;
    public MbInspire inspire;

    public GiftConfirmDialog(Activity activity, TaskItemResponse task) {
        super(activity, R.style.mydialog);
        this.activity = activity;
        this.task = task;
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
        // Outside touches do not close it and the close button is hidden below, so the user has to
        // pick one of the two rows.
        setCanceledOnTouchOutside(false);

        binding.closeButton.setVisibility(View.GONE);
        binding.titleText.setText("确定放弃新人礼？");
        // For example, bean 100, isIngot 1 with a gem amount of 5, and a cash amount of 0.5 give
        // 新人礼：喵币+100，宝石+5，现金+0.5元. The cash part appears only when its string is non-empty.
        String gift = "新人礼：喵币+" + task.getBean();
        if (task.getIsIngot() == 1) {
            gift += "，宝石+" + task.getAmountToIng();
        }
        if (!TextUtils.isEmpty(task.getKuailingAmt())) {
            gift += "，现金+" + task.getKuailingAmt() + "元";
        }
        binding.contentText.setText(gift);
        // The ad icon follows isAd, so the confirm row shows whether a video comes first.
        binding.adIcon.setVisibility(task.getIsAd() == 1 ? View.VISIBLE : View.GONE);
        binding.confirmText.setText("继续领取");
        binding.cancelText.setText("残忍放弃");
        binding.cancelText.setOnClickListener(v -> {
            listener.onResult(false);
            dismiss();
        });
        binding.confirmButton.setOnClickListener(v -> {
            if (ButtonUtils.isFastClick()) {
                return;
            }
            // Only an ad gift takes the video path; otherwise the listener gets false and the
            // dialog closes.
            if (task.getIsAd() == 1) {
                checkCooldown();
            } else {
                listener.onResult(false);
                dismiss();
            }
        });
    }

    /**
     * Shares NewGiftDialog's stored wait: "<seconds>-<end time>".
     */
    public final void checkCooldown() {
        // True means a wait still running has been shown; only otherwise is an ad requested.
        if (!ErrorDialog.showWait(activity, PrefKeys.keyNewGift)) {
            loadInspireAd();
        }
    }

    public final void loadInspireAd() {
        Map<String, String> extra = new HashMap<>();
        extra.put("code", task.getCode());
        extra.put("version", DeviceUtils.getAppVersion(activity));
        // Only code, version and channel are sent; no optionId is added here.
        extra.put("channelId", Defaults.CHANNEL_ID);
        ((BaseActivity) activity).showLoadingDialog();
        inspire = new MbInspire(activity, AdPlacements.INSPIRE, SpfUtils.getString2(PrefKeys.keyUserId), extra, new MbInspireListener() {
            @Override
            public void onAdCache() {
                // The ad is shown as soon as it is cached.
                inspire.showInspire();
            }

            @Override
            public void onAdShow() {
                ((BaseActivity) activity).dismissLoadingDialog();
            }

            @Override
            public void onAdReward() {
                // The reward is reported while the ad is still on screen; the dialog closes later,
                // in onAdDismiss.
                listener.onResult(true);
            }

            @Override
            public void onAdDismiss(Boolean isReward) {
                // Closing the ad always closes this dialog too, rewarded or not.
                inspire.isDestroy();
                dismiss();
            }

            @Override
            public void onAdError(int code, String msg, int wait) {
                ((BaseActivity) activity).dismissLoadingDialog();
                // Stores a positive wait under keyNewGift and shows the failure dialog; this
                // dialog stays open for another try.
                ErrorDialog.keepAndShow(activity, PrefKeys.keyNewGift, wait);
            }
        });
    }

    public void setOnConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        /**
         * Only true and false are passed to it in this class.
         */
        void onResult(Boolean isReceive);
    }
}
