/*
 * Shows a fixed-width popup offering a new-user reward built from a TaskItemResponse, and reports
 * the outcome through ConfirmListener. For an ad task (getIsAd() == 1), construction starts a feed
 * ad into adContainer and hides the close button for three seconds. Confirm then checks a cooldown
 * stored in preferences before loading a rewarded ad; for any other task, confirm reports
 * onResult(false) and closes. A rewarded-ad error with a positive wait stores a "seconds-deadline"
 * string, which checkCooldown parses later. The listener is called without a null check, so set it
 * before any button or ad callback can fire.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.DialogNewgiftBinding;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.utils.ButtonUtils;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.SystemOutClass;
import com.valmedex.hbao.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.tools.DeviceUtils;
import com.mb.adsdk.tools.MbFlow;
import com.mb.adsdk.tools.MbInspire;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：新人福利弹框
 */
public class NewGiftDialog extends PopupWindow {
    public final Activity activity;
    public DialogNewgiftBinding binding;
    public ConfirmListener listener;
    public TaskItemResponse task;
    public MbInspire inspire;

    /**
     * initView runs during construction, so task must be non-null, and for ad tasks the feed ad
     * request starts right away.
     */
    public NewGiftDialog(Activity context, TaskItemResponse task) {
        this.activity = context;
        this.task = task;
        initView();
    }

    public void setOnConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }


    /**
     * Alpha 1 restores full opacity and clears the dim flag; any other value, for example 0.5,
     * applies that alpha and turns dimming on. In this class only the dismiss listener calls this,
     * and it passes 1.0.
     */
    public void setWindowAlpha(Activity context, float alpha) {

        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;

        if (alpha == 1f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(params);
    }

    public final void checkCooldown() {

        // An empty value means no cooldown is recorded, so the rewarded ad loads at once.
        String spString = SpfUtils.getString2(PrefKeys.keyNewGift);
        if (!TextUtils.isEmpty(spString)) {
            String[] split = spString.split("-");
            // Index 1 of the "seconds-deadline" value written in onAdError is the deadline time.
            long time = ToolUtils.parseDateTime(split[1]).getTime();
            // Milliseconds until the deadline. A deadline 90,500 ms away shows an ErrorDialog with
            // 90 seconds; a deadline already passed clears the key and loads the ad.
            long cooldown = time - new Date().getTime();
            if (cooldown < 0) {
                SpfUtils.putString2(PrefKeys.keyNewGift, "");
                loadInspireAd();
            } else {
                new ErrorDialog(activity, (int) (cooldown / 1000)).show();
            }
        } else {
            loadInspireAd();
        }
    }

    public final void initView() {

        binding = DialogNewgiftBinding.inflate(LayoutInflater.from(activity));
        // Width is 302 dp converted to pixels, and the height follows the content.
        int w = ToolUtils.dpToPx(302f);
        this.setWidth(w);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(binding.getRoot());

        // 设置外部区域不可点击
        this.setOutsideTouchable(false);

        binding.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Notifies the listener before dismissing; the dismiss listener then restores the
                // window alpha.
                listener.onClose();
                dismiss();
            }
        });
        binding.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ButtonUtils.isFastClick flags are ignored.
                if (!ButtonUtils.isFastClick()) {
                    if (task.getIsAd() == 1) {
                        checkCooldown();
                    } else {
                        listener.onResult(false);
                        dismiss();
                    }
                }
            }
        });

        if (task.getIsAd() == 1) {
            binding.adTipView.setVisibility(View.VISIBLE);
            // For ad tasks the close button stays hidden until this runnable runs 3000 ms later.
            binding.closeView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.closeView.setVisibility(View.VISIBLE);
                }
            }, 3000);
            loadFlowAd();
        } else {
            binding.closeView.setVisibility(View.VISIBLE);
            binding.adTipView.setVisibility(View.GONE);
        }

        // The kuailing row appears only for a non-empty amount; for example, "1.5" renders as "
        // +1.5元 ".
        if (!TextUtils.isEmpty(task.getKuailingAmt())) {
            binding.kuailingLayout.setVisibility(View.VISIBLE);
            binding.kuailingAmountView.setText(" +" + task.getKuailingAmt() + "元 ");
        } else {
            binding.kuailingLayout.setVisibility(View.GONE);
        }
        binding.ingotAmountView.setText(" +" + task.getAmountToIng() + " ");
        binding.beanAmountView.setText(" +" + task.getBean() + " ");
        binding.ingotLayout.setVisibility(task.getIsIngot() == 1 ? View.VISIBLE : View.GONE);

        // Restores the window alpha to 1 whichever path dismisses the popup.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1.0f);
            }
        });

    }


    // ========================================== 加载信息流、激励 广告 ===================================================
    // 加载信息流
    public final void loadFlowAd() {
        String userId = SpfUtils.getString2(PrefKeys.keyUserId);
        // The loaded view is attached only while the popup is still showing, so a load that
        // arrives after dismissal is dropped.
        new MbFlow(activity, AdPlacements.FLOW, userId, 290, new MbFlowListener() {
            @Override
            public void onAdLoad(View view) {
                if (view != null && isShowing()) {
                    binding.adContainer.setVisibility(View.VISIBLE);
                    binding.adContainer.removeAllViews();
                    binding.adContainer.addView(view);
                }
            }

            @Override
            public void onAdError(int code, String errorCodeMessage) {
                SystemOutClass.printLog("信息流广告", code + "," + errorCodeMessage);
            }

            @Override
            public void onAdDismiss(View view) {
                SystemOutClass.printLog("信息流广告", "关闭");
                // Empties and hides the container when the feed ad is closed.
                binding.adContainer.removeAllViews();
                binding.adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdShow(View view, float ecpm) {

            }
        });
    }

    // 加载激励广告
    public final void loadInspireAd() {
        // The activity is cast to BaseActivity for the loading dialog, so the host must be a
        // BaseActivity. The extra data sends the task code, app version and channel id to the ad
        // SDK.
        String userId = SpfUtils.getString2(PrefKeys.keyUserId);
        Map<String, String> extraData = new HashMap<>();
        extraData.put("code", task.getCode());
        extraData.put("version", DeviceUtils.getAppVersion(activity));
        extraData.put("channelId", Defaults.CHANNEL_ID);
        ((BaseActivity) activity).showLoadingDialog();
        // Sequence: the cache callback shows the ad at once, showing hides the loading dialog, the
        // reward reports onResult(true), and closing the ad dismisses this popup.
        inspire = new MbInspire(activity, AdPlacements.INSPIRE, userId, extraData, new MbInspireListener() {
            @Override
            public void onAdReward() {
                listener.onResult(true);

            }

            @Override
            public void onAdShow() {
                ((BaseActivity) activity).dismissLoadingDialog();
            }

            @Override
            public void onAdCache() {
                inspire.showInspire();
            }

            @Override
            public void onAdError(int code, String errorCodeMessage, int second) {
                SystemOutClass.printLog("新人弹窗", code + ":" + errorCodeMessage);
                ((BaseActivity) activity).dismissLoadingDialog();
                if (second > 0) {
                    Date time = new Date();
                    // The deadline is now plus second seconds; for second = 60 the stored value is
                    // "60-" followed by the formatted time one minute ahead.
                    long total = time.getTime() + second * 1000;
                    String cooldown = second + "-" + ToolUtils.formatDateTime(new Date(total));
                    SpfUtils.putString2(PrefKeys.keyNewGift, cooldown);
                }


                // The error dialog is shown whatever second is, including zero or negative values.
                new ErrorDialog(activity, second).show();
            }

            @Override
            public void onAdDismiss(Boolean isComplete) {
                dismiss();
            }
        });
    }


    public interface ConfirmListener {
        void onResult(Boolean isOk);

        void onClose();
    }
}
