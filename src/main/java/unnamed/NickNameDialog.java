/*
 * Fixed-width dialog prefilled with the current nickname. Confirm trims the input and, when
 * something is left, passes it to the listener set by setOnConfirmListener. The close button and
 * outside taps only dismiss.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.databinding.DialogNickNameBinding;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.ToolUtils;

/**
 * Asks for a new nickname and hands the trimmed text to the listener; the caller closes it.
 */
public class NickNameDialog extends Dialog {

    public final Activity activity;
    public DialogNickNameBinding binding;
    public OnConfirmListener confirmListener;

    public NickNameDialog(Activity activity, String nickName) {
        super(activity, R.style.mydialog);
        this.activity = activity;
        binding = DialogNickNameBinding.inflate(LayoutInflater.from(activity));
        Window window = getWindow();
        // Clears the decor view's padding so that the 302 dp width set below, converted by
        // ToolUtils.dpToPx, is the width the content gets.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dpToPx(302);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        binding.nameEdit.setText(nickName);
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.confirmButton.setOnClickListener(v -> {
            // Because of trimming, input of only spaces such as "   " counts as empty: a toast is
            // shown and the dialog stays open. confirmListener must be set by then, as it is
            // called without a null check.
            String name = binding.nameEdit.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtils.showTitleToast("请输入昵称");
                return;
            }
            confirmListener.onConfirm(name);
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(String nickName);
    }
}
