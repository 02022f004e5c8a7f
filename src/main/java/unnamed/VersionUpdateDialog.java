/*
 * Announces a new app version and opens its download address in whatever handles ACTION_VIEW. For
 * a forced update, initViews hides the close and cancel controls and turns off back-button cancel,
 * and the dialog stays open after the update tap. A touch outside never closes it, forced or not.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.databinding.DialogConfirmBinding;
import com.valmedex.hbao.networds.responses.VersionResponse;
import com.valmedex.hbao.utils.ToolUtils;

/**
 * A new version is out. Update opens its download address; a forced update (forceUpdate 1) can't
 * be closed or cancelled.
 */
public class VersionUpdateDialog extends Dialog {

    public final Activity activity;
    public final VersionResponse version;
    public DialogConfirmBinding binding;

    public VersionUpdateDialog(Activity activity, VersionResponse version) {
        super(activity, R.style.mydialog);
        this.activity = activity;
        this.version = version;
        initViews();
    }

    public final void initViews() {
        binding = DialogConfirmBinding.inflate(LayoutInflater.from(activity));
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dpToPx(302);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(binding.getRoot());

        boolean force = version.getForceUpdate() == 1;
        // Only an optional update can be cancelled with the back button.
        setCancelable(!force);
        setCanceledOnTouchOutside(false);
        binding.titleText.setText("发现新版本 " + version.getVersionNo());
        binding.contentText.setText(version.getRemark());
        binding.confirmText.setText("立即更新");
        binding.cancelText.setText("以后再说");
        binding.closeButton.setVisibility(force ? View.GONE : View.VISIBLE);
        binding.cancelText.setVisibility(force ? View.GONE : View.VISIBLE);
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.cancelText.setOnClickListener(v -> dismiss());
        binding.confirmButton.setOnClickListener(v -> {
            // The download address opens through ACTION_VIEW; a forced dialog stays open after
            // this, so returning to the app shows it again.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl())));
            if (!force) {
                dismiss();
            }
        });
    }
}
