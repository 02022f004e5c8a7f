/*
 * Shows a reward dialog for a multiplied treasure box and lets the user claim it. The claim
 * happens directly, or after watching a rewarded ad when the task options require one. Claims go
 * through TaskApi.receiveTask, marked 1 after an ad reward and 2 otherwise. When the ad fails with
 * a wait time, the retry moment is saved in preferences and a RetryTimer disables the claim button
 * until then. Because the moment is saved, reopening the dialog resumes the countdown. The context
 * must be a BaseActivity, since loading dialogs and the ad are driven through casts to it.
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
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.DialogTurntableBoxBinding;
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

public class TurntableBoxDialog extends Dialog {

    /**
     * Cast to BaseActivity and Activity in the callbacks, so passing any other context fails with
     * ClassCastException when those paths run.
     */
    public final Context context;
    public DialogTurntableBoxBinding binding;
    public OnConfirmListener confirmListener;
    public MbInspire inspireAd;
    public TaskItemResponse taskItem;
    public TaskOptionsResponse taskOptions;
    public TaskReceiveResponse taskReceive;
    /**
     * Created by startRetryCountdown and cancelled on dismiss, so its ticks stop touching the
     * views once the dialog closes.
     */
    public CountDownTimer retryTimer;

    public TurntableBoxDialog(Context context, TaskItemResponse taskItem, TaskOptionsResponse taskOptions, TaskReceiveResponse taskReceive) {
        super(context, R.style.mydialog);
        this.context = context;
        this.taskItem = taskItem;
        this.taskOptions = taskOptions;
        this.taskReceive = taskReceive;
        // initView reads all three response objects, so the fields must be assigned before this
        // call.
        initView();
    }

    /**
     * 开始重试倒计时
     */
    public final void startRetryCountdown() {
        // The stored value has the form written in onAdError: the seconds count, a dash, then the
        // formatted retry time. An empty value means no pending wait.
        String retryInfo = SpfUtils.getString2(PrefKeys.keyTurntableBox);
        if (!TextUtils.isEmpty(retryInfo)) {
            // Index 1 of the dash split is parsed as the retry time.
            Date retryDate = ToolUtils.parseDateTime(retryInfo.split("-")[1]);
            Date now = new Date();
            long diff = retryDate.getTime() - now.getTime();
            // A retry moment already in the past is cleared from preferences, and the button is
            // left enabled.
            if (diff < 0) {
                SpfUtils.putString2(PrefKeys.keyTurntableBox, "");
                return;
            }
            binding.adIcon.setVisibility(View.GONE);
            binding.receiveButton.setEnabled(false);

            // 启动倒计时
            retryTimer = new RetryTimer(diff, 1000L);
            retryTimer.start();
        }
    }

    /**
     * 请求领取奖励
     */
    public final void requestReward(boolean inspire) {

        // Type 1 tells the server the claim follows an ad reward, and type 2 a plain claim.
        TaskReceiveRequest request = new TaskReceiveRequest(taskItem.getCode(), inspire ? 1 : 2);
        TaskApi.receiveTask(request, new ResponseCallback<TaskReceiveResponse>() {

            @Override
            public void onSuccess(TaskReceiveResponse response, String msg) {
                // A positive ingot count is announced two seconds after the success toast, by
                // posting on the button's view.
                if (response.getIngot() > 0) {
                    binding.receiveButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("「宝石」+" + response.getIngot());
                        }
                    }, 2000L);
                }
                ToastUtils.showTitleToast("领取成功");
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                ((BaseActivity) context).dismissLoadingDialog();
            }
        });
    }

    /**
     * 初始化视图
     */
    public final void initView() {

        // 初始化绑定
        binding = DialogTurntableBoxBinding.inflate(LayoutInflater.from(context));

        // 设置窗口属性
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = window.getAttributes();
        // The decor view's padding is removed above, so this 302 dp width applies to the content
        // itself.
        p.width = ToolUtils.dpToPx(302f);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        // 设置文本内容
        SpannableString title = new SpannableString("罕见的" + taskReceive.getNumber() + "倍宝箱，下一次转盘奖励翻" + taskReceive.getNumber() + "倍");
        // The span runs from index 3, right after the three-character prefix, to 6 plus the digit
        // count. With a number of 5 it covers indices 3 to 6: the digit and the three characters
        // after it.
        title.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ed124d)), 3, 6 + String.valueOf(taskReceive.getNumber()).length(), 0);
        binding.titleText.setText(title);

        // 事件监听
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters repeated taps so that a double tap cannot start two ads or
                // two claims.
                if (!ButtonUtils.isFastClick()) {
                    if (taskOptions.getIsAd() == 1) {
                        // 加载激励广告
                        loadInspireAd();
                    } else {
                        // 请求领取奖励
                        requestReward(false);
                        // Dismissal does not wait for the claim request. Its callbacks still run
                        // afterwards.
                        dismiss();
                    }
                }
            }
        });
        binding.giveUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置文本
        binding.receiveText.setText("立即领取");
        SpannableString giveUp = new SpannableString("放弃" + taskReceive.getNumber() + "倍宝箱");
        // The underline covers the whole give-up text.
        giveUp.setSpan(new UnderlineSpan(), 0, giveUp.length(), 0);
        binding.giveUpText.setText(giveUp);

        // 根据任务选项显示不同内容
        binding.ingotView.setVisibility(taskOptions.getIsIngot() == 1 ? View.VISIBLE : View.GONE);
        // The ad icon marks that claiming requires an ad. startRetryCountdown and RetryTimer hide
        // and restore it during a wait.
        binding.adIcon.setVisibility(taskOptions.getIsAd() == 1 ? View.VISIBLE : View.GONE);

        // 设置Dialog消失监听
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancelling here keeps RetryTimer from writing to views after the dialog is gone.
                if (retryTimer != null) {
                    retryTimer.cancel();
                }
            }
        });

        // 开始倒计时
        startRetryCountdown();
    }

    /**
     * 加载激励广告
     */
    public final void loadInspireAd() {

        // 从SPF中获取激励广告相关信息
        String userId = SpfUtils.getString2(PrefKeys.keyUserId);
        // Sent along with the ad request: the task code, the app version and the channel id.
        Map<String, String> extraInfo = new HashMap<>();
        extraInfo.put("code", taskItem.getCode());
        extraInfo.put("version", DeviceUtils.getAppVersion(context));
        extraInfo.put("channelId", Defaults.CHANNEL_ID);

        // 显示加载对话框
        ((BaseActivity) context).showLoadingDialog();

        // 创建激励广告对象，并设置监听
        inspireAd = new MbInspire((Activity) context, AdConfig.inspirePlacement, userId, extraInfo, new MbInspireListener() {

            @Override
            public void onAdError(int code, String reason, int seconds) {
                ((BaseActivity) context).dismissLoadingDialog();

                // 广告加载失败
                if (seconds > 0) {
                    // Example: seconds = 60 stores a moment one minute ahead, so the countdown
                    // below starts at about 60000 ms.
                    long retryTime = new Date().getTime() + seconds * 1000;
                    String retryInfo = seconds + "-" + ToolUtils.formatDateTime(new Date(retryTime));
                    SpfUtils.putString2(PrefKeys.keyTurntableBox, retryInfo);
                    startRetryCountdown();
                }

                // 显示错误提示框
                ErrorDialog dialog = new ErrorDialog(context, seconds);
                // Shown on every ad error, whether or not a wait time was given.
                dialog.show();

            }

            // The ad is shown as soon as it has loaded. The loading dialog stays up until
            // onAdShow.
            @Override
            public void onAdCache() {
                // 广告加载成功，展示激励广告
                inspireAd.showInspire();
            }

            @Override
            public void onAdShow() {
                ((BaseActivity) context).dismissLoadingDialog();
            }

            // Only a granted reward leads to a claim. Closing the ad without one just dismisses
            // the dialog.
            @Override
            public void onAdReward() {
                // 广告奖励，领取奖品
                requestReward(true);
            }

            @Override
            public void onAdDismiss(Boolean isReward) {
                // 广告关闭，销毁对象并关闭对话框
                inspireAd.isDestroy();
                // Runs whether or not a reward was granted.
                dismiss();
            }
        });
    }


    public void setOnConfirmListener(OnConfirmListener v) {
        this.confirmListener = v;
    }

    public interface OnConfirmListener {


    }


    /**
     * Inner class, so it updates this dialog's binding directly.
     */
    public class RetryTimer extends CountDownTimer {

        public RetryTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the state that startRetryCountdown changed: the ad icon, the enabled button
            // and the normal button text.
            binding.adIcon.setVisibility(View.VISIBLE);
            binding.receiveButton.setEnabled(true);
            binding.receiveText.setText("立即领取");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time is passed as whole seconds. Example: 29500 ms left gives 29.
            binding.receiveText.setText("加载超时 " + ToolUtils.formatDurationMs((int) (millisUntilFinished / 1000)) + " 后再试");
        }
    }
}
