/*
 * Shows a fixed notice that withdrawal is restricted for abnormal account activity. The
 * constructor inflates the shared notice layout, sizes the window, fills both texts and makes
 * either button only dismiss, so a caller just constructs and shows it.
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
 * Explains why a user the server has tagged as restricted cannot withdraw.
 */
public class WithdrawLimitDialog extends Dialog {

    public final Context context;
    public DialogNoticeBinding binding;

    public WithdrawLimitDialog(Context context) {
        super(context, R.style.mydialog);
        this.context = context;
        binding = DialogNoticeBinding.inflate(LayoutInflater.from(context));
        Window window = getWindow();
        // Clearing the decor view's padding lets the content span the full 302 dp width set below
        // rather than being inset inside it.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dpToPx(302);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        binding.titleText.setText("提现受限");
        binding.contentText.setText("您的账号存在异常行为，暂时无法提现，如有疑问请联系客服");
        // Neither button reports back to the caller; both only close the dialog.
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.sureButton.setOnClickListener(v -> dismiss());
    }
}
