/*
 * Confirms that a withdrawal request was submitted, reusing the notice layout. The constructor
 * does all the work: it inflates, fixes the window width, sets the title and body, and wires both
 * buttons to dismiss.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.databinding.DialogNoticeBinding;
import com.valmedex.hbao.utils.ToolUtils;

/**
 * Told after a withdrawal request went through.
 */
public class WithdrawSuccessDialog extends Dialog {

    public final Context context;
    public DialogNoticeBinding binding;

    public WithdrawSuccessDialog(Context context) {
        super(context, R.style.mydialog);
        this.context = context;
        binding = DialogNoticeBinding.inflate(LayoutInflater.from(context));
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dpToPx(302);
        // WRAP_CONTENT lets the height follow the texts while the width stays fixed whatever the
        // screen.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(binding.getRoot());
        // Tapping outside closes it too, the same as either button.
        setCanceledOnTouchOutside(true);

        binding.titleText.setText("提现成功");
        binding.contentText.setText("提现申请已提交，请留意到账通知");
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.sureButton.setOnClickListener(v -> dismiss());
    }
}
