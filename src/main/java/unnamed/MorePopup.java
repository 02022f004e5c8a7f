/*
 * Full-width sheet whose rows each call the OnConfirmListener with a fixed ReportType key, while
 * cancel only dismisses. However the sheet closes, the dismiss listener calls setBackgroundAlpha
 * with 1f. The listener has to be set through setOnConfirmListener before the sheet is shown,
 * because the row handlers call it without a null check.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valmedex.hbao.databinding.PopMoreBinding;

/**
 * Bottom sheet of a video's "more" button. Each row hands its ReportType key to the listener;
 * the caller closes the sheet. Closing it brings the window's brightness back.
 */
public class MorePopup extends PopupWindow {

    public final Activity activity;
    public PopMoreBinding binding;
    public OnConfirmListener listener;

    public MorePopup(Activity activity) {
        this.activity = activity;
        binding = PopMoreBinding.inflate(LayoutInflater.from(activity));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(binding.getRoot());
        setFocusable(true);
        // Focusable and outside-touchable, so the back key or a tap outside the sheet can close
        // it, and that close still runs the dismiss listener.
        setOutsideTouchable(true);

        binding.shareText.setOnClickListener(v -> listener.onConfirm(ReportType.ZA.getKey()));
        binding.copyText.setOnClickListener(v -> listener.onConfirm(ReportType.Like.getKey()));
        binding.noLikeText.setOnClickListener(v -> listener.onConfirm(ReportType.NO_LIKE.getKey()));
        binding.reportText.setOnClickListener(v -> listener.onConfirm(ReportType.Report.getKey()));
        binding.cancelText.setOnClickListener(v -> dismiss());
        // Every dismissal passes through here: cancel, an outside tap or a caller's dismiss(). So
        // full window alpha and a cleared dim flag are restored in each case.
        setOnDismissListener(() -> setBackgroundAlpha(activity, 1f));
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Alpha 1 clears the dim flag; any other value dims the window behind.
     */
    public void setBackgroundAlpha(Activity context, float alpha) {
        // getAttributes hands back the window's params, and they only take effect when written
        // back with setAttributes. Within this class, only the dismiss listener calls this method,
        // and it passes 1f.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        if (alpha == 1f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(params);
    }

    public interface OnConfirmListener {
        void onConfirm(String key);
    }
}
