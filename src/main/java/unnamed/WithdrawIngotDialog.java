/*
 * Shows how many ingots the user has toward one withdrawal option and how many are still missing,
 * and offers an earn button that calls the confirm listener. The target is the option's amount
 * multiplied by the account's ingot rate, computed once in initViews from the constructor's
 * arguments. startCountdown reads a cooldown record from preferences. If its end time is still
 * ahead, the earn button stays disabled while a one-second timer shows the remaining time, and
 * dismissing the dialog cancels that timer.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.databinding.DialogWithdrawIngotBinding;
import com.valmedex.hbao.networds.responses.TaskAcountResponse;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.networds.responses.TaskOptionsResponse;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToolUtils;

import java.math.BigDecimal;
import java.util.Date;

public class WithdrawIngotDialog extends Dialog {


    public final Context context;
    public TaskItemResponse taskItem;

    /**
     * Index into taskItem.getOptions(); it must be within that list or initViews throws.
     */
    public int optionIndex;//当前档所在的下标


    public DialogWithdrawIngotBinding binding;
    public CountDownTimer countDownTimer;//倒计时

    public TaskAcountResponse accountInfo;//用户的信息


    public WithdrawIngotDialog(Activity context, TaskItemResponse taskItem, int optionIndex, TaskAcountResponse accountInfo) {
        super(context, R.style.mydialog);
        this.context = context;
        this.optionIndex = optionIndex;
        this.taskItem = taskItem;
        this.accountInfo = accountInfo;
        initViews();
    }

    public final void initViews() {
        binding = DialogWithdrawIngotBinding.inflate(LayoutInflater.from(context));//绑定布局
        //清除布局自带边距
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dpToPx(302);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        //关闭按钮
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.earnButton.setOnClickListener(v -> {
            // setOnConfirmListener must be called before the earn button can be tapped; the
            // listener runs before dismiss().
            confirmListener.onConfirm();
            dismiss();
        });


        TaskOptionsResponse optionsResponse = taskItem.getOptions().get(optionIndex);
        BigDecimal rewardBigDecimal = new BigDecimal(optionsResponse.getAmount());//提现的数量
        BigDecimal rateBigDecimal = new BigDecimal(accountInfo.getIngotRate());//宝石兑换比例
        // Example: an amount of 10 and a rate of 100 give a total of 1000, so with 350 ingots the
        // progress bar shows 350 of 1000 and need is 650.
        BigDecimal total = rewardBigDecimal.multiply(rateBigDecimal);//总共需要的赚宝数量
        binding.ingotProgress.setMax(total.longValue());
        binding.ingotProgress.setProgress(accountInfo.getIngot());


        binding.ingotCountText.setText(accountInfo.getIngot() + "/" + ToolUtils.trimTrailingZeros(total.toString()));


        // Clamped to zero when the balance meets or exceeds the target; both branches use
        // total.intValue(), which drops any fraction.
        int need = accountInfo.getIngot() > total.intValue() ? 0 : (total.intValue() - accountInfo.getIngot());


        SpannableString spannableString = new SpannableString("还差" + need + "个宝石即可提现！");
        // 计算需要高亮的数字范围
        int start = 2; // 文字的起始位置
        int end = start + String.valueOf(need).length();

        // 设置文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_fd3c1d));
        spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.shortfallText.setText(spannableString);


        startCountdown();
        // Stops the countdown so it no longer updates views once the dialog is gone.
        setOnDismissListener(d -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        });
    }


    public OnConfirmListener confirmListener;//确定回调

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }


    /**
     * 开始倒计时
     */
    public final void startCountdown() {
        String retryInfo = SpfUtils.getString2(PrefKeys.keyWithdrawIngot);

        if (!TextUtils.isEmpty(retryInfo)) {
            // Takes the second '-'-separated segment as the end time, which
            // ToolUtils.parseDateTime turns into a Date.
            String endTime = retryInfo.split("-")[1];

            long target = ToolUtils.parseDateTime(endTime).getTime();
            long now = new Date().getTime();

            long diff = target - now;

            // When the end time has passed, no timer is created, so countDownTimer stays null and
            // the button keeps the state set by the layout.
            if (diff < 0) {//已过期，清除记录
                SpfUtils.putString2(PrefKeys.keyWithdrawIngot, "");
                return;
            }

            binding.earnIcon.setVisibility(View.GONE);
            binding.earnButton.setEnabled(false);
            // diff is the number of milliseconds until the end time and the timer ticks every 1000
            // ms; for example, 90,000 ms counts down from about 90 seconds.
            countDownTimer = new WithdrawCountdownTimer(diff, 1000);
            countDownTimer.start();
        }
    }

    public class WithdrawCountdownTimer extends CountDownTimer {

        public WithdrawCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the icon, button state and label that startCountdown and onTick changed.
            binding.earnIcon.setVisibility(View.VISIBLE);
            binding.earnButton.setEnabled(true);
            binding.earnText.setText("直接赚宝石");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Passes whole seconds remaining, not milliseconds, to formatDurationMs.
            binding.earnText.setText("加载超时 " + ToolUtils.formatDurationMs((int) (millisUntilFinished / 1000)) + " 后再试");
        }
    }
}
