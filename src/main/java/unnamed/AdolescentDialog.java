/*
 * Shows a 302 dp wide dialog with close, cancel and confirm buttons, built as soon as the
 * constructor runs. Close, cancel and a touch outside the dialog all just dismiss it. Confirm
 * calls the listener passed to setOnConfirmListener and then dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.databinding.DialogAndolescentBinding;
import com.valmedex.hbao.utils.ToolUtils;

public class AdolescentDialog extends Dialog {


    public final Context context;

    public DialogAndolescentBinding binding;


    public AdolescentDialog(Context context) {
        super(context, R.style.mydialog);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        binding = DialogAndolescentBinding.inflate(LayoutInflater.from(context));//绑定布局
        //清除布局自带边距
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is fixed at 302 dp converted to pixels, and height wraps the inflated content;
        // setAttributes must run for either value to take effect.
        lp.width = ToolUtils.dpToPx(302);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        //关闭按钮
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //确定按钮
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), so the dialog is still showing while it
                // runs; setOnConfirmListener must be called before the user can tap confirm.
                confirmListener.onConfirm();
                dismiss();
            }
        });


    }

    /**
     * Stays null until setOnConfirmListener is called; because the field is public, it can also be
     * assigned directly.
     */
    public OnConfirmListener confirmListener;//确定回调

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }
}
