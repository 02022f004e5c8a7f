/*
 * Fixed-width confirm dialog with fixed labels, whose message is parsed as HTML. Confirm opens the
 * system app-details settings screen for this package and then dismisses; cancel, close and
 * outside taps only dismiss. The constructor stores activity and message before calling initViews,
 * because initViews reads message.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.databinding.DialogConfirmBinding;
import com.valmedex.hbao.utils.ToolUtils;

/**
 * A permission was refused: says why it is needed (HTML message) and opens the app's page in
 * the system settings, where it can be granted.
 */
public class PermissionDeniedDialog extends Dialog {

    public final Activity activity;
    public final String message;
    public DialogConfirmBinding binding;

    public PermissionDeniedDialog(Activity activity, String message) {
        super(activity, R.style.mydialog);
        this.activity = activity;
        this.message = message;
        initViews();
    }

    /**
     * Final, so no subclass can override a method that runs during construction, before the
     * subclass's own fields are set.
     */
    public final void initViews() {
        binding = DialogConfirmBinding.inflate(LayoutInflater.from(activity));
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dpToPx(302);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        binding.titleText.setText("权限申请");
        binding.contentText.setText(Html.fromHtml(message));
        binding.confirmText.setText("前往设置");
        binding.cancelText.setText("取消");
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.cancelText.setOnClickListener(v -> dismiss());
        binding.confirmButton.setOnClickListener(v -> {
            // The package URI built from getPackageName opens the settings screen on this app's
            // own details page. The dialog is dismissed only after startActivity has been called.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
            dismiss();
        });
    }
}
