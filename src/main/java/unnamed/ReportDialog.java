/*
 * Fixed-width dialog with a radio group of reasons. Submit checks that a reason is chosen, shows a
 * confirmation toast, clears the choice and dismisses. Close or an outside tap dismisses without
 * submitting.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.databinding.DialogReportBinding;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.ToolUtils;

/**
 * Report of a video: one reason must be chosen before it is submitted.
 */
public class ReportDialog extends Dialog {

    public final Context context;
    public DialogReportBinding binding;

    public ReportDialog(Context context) {
        super(context, R.style.mydialog);
        this.context = context;
        binding = DialogReportBinding.inflate(LayoutInflater.from(context));
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dpToPx(302);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.submitButton.setOnClickListener(v -> {
            // With nothing checked the id is View.NO_ID, so a toast asks for a reason and the
            // dialog stays open. Submit sends no request from here, and clearCheck leaves the
            // group empty if the same dialog is shown again.
            if (binding.reasonGroup.getCheckedRadioButtonId() == View.NO_ID) {
                ToastUtils.showTitleToast("请选择举报原因");
                return;
            }
            ToastUtils.showTitleToast("举报成功，我们会尽快处理");
            binding.reasonGroup.clearCheck();
            dismiss();
        });
    }
}
