/*
 * Shows a fixed-width withdrawal verification notice whose close image and confirm button both
 * simply dismiss it. All view setup happens in initViews, which the constructor calls.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.databinding.DialogWithdrawVerifyBinding;
import com.valmedex.hbao.utils.ToolUtils;

public class WithdrawVerifyDialog extends Dialog {

    public final Context context;

    public DialogWithdrawVerifyBinding binding;

    public WithdrawVerifyDialog(Context context) {
        super(context, R.style.mydialog);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the binding, then sizes the window to 302 dp converted to pixels with wrap-content
     * height; the decor padding is cleared so that width is used edge to edge.
     */
    public final void initViews() {
        binding = DialogWithdrawVerifyBinding.inflate(LayoutInflater.from(context));
        Window window = getWindow();
        View dialogView = window.getDecorView();
        dialogView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dpToPx(302.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setContentView(binding.getRoot());
        // A tap outside the dialog also dismisses it, so there are three ways to close it, and
        // none of them reports a result to the caller.
        setCanceledOnTouchOutside(true);
        binding.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


}
