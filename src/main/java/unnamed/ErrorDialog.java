package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.databinding.DialogNoticeBinding;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToolUtils;

import java.util.Date;

/**
 * Shown when an ad could not be loaded. A positive wait (seconds the ad server asks for) is shown
 * as the time after which the user may try again.
 */
public class ErrorDialog extends Dialog {

    public final Context context;
    public final int seconds;
    public DialogNoticeBinding binding;

    public ErrorDialog(Context context, int seconds) {
        super(context, R.style.mydialog);
        this.context = context;
        this.seconds = seconds;
        initViews();
    }

    public final void initViews() {
        binding = DialogNoticeBinding.inflate(LayoutInflater.from(context));
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dpToPx(302);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        binding.titleText.setText("温馨提示");
        if (seconds > 0) {
            binding.contentText.setText("加载超时，请 " + ToolUtils.formatDurationMs(seconds) + " 后再试");
        } else {
            binding.contentText.setText("广告加载失败，请稍后再试");
        }
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.sureButton.setOnClickListener(v -> dismiss());
    }

    /**
     * A wait kept under key ("<seconds>-<end time>") that has not ended is shown with the time
     * left, answering true; an ended one is cleared.
     */
    public static boolean showWait(Context context, String key) {
        String stored = SpfUtils.getString2(key);
        if (!TextUtils.isEmpty(stored)) {
            long left = ToolUtils.parseDateTime(stored.split("-")[1]).getTime() - new Date().getTime();
            if (left >= 0) {
                new ErrorDialog(context, (int) (left / 1000)).show();
                return true;
            }
            SpfUtils.putString2(key, "");
        }
        return false;
    }

    /** A failed ad: a positive wait the ad server asked for is kept under key, then shown. */
    public static void keepAndShow(Context context, String key, int wait) {
        if (wait > 0) {
            Date end = new Date(new Date().getTime() + wait * 1000L);
            SpfUtils.putString2(key, wait + "-" + ToolUtils.formatDateTime(end));
        }
        new ErrorDialog(context, wait).show();
    }
}
