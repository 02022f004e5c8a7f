/*
 * A bottom popup with a title, two choice rows and a cancel row, passing taps on the choices to an
 * OnChoiceListener. The constructor inflates the layout and wires every row, so the listener must
 * be set with setOnConfirmListener before a choice row is tapped. Cancel only dismisses. Any
 * dismissal puts the activity window back to full alpha with no dim.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valmedex.hbao.databinding.PopChoiceBinding;

/**
 * Bottom sheet with a title and two choices; the caller closes it after a choice.
 */
public class ChoicePopup extends PopupWindow {

    public final Activity activity;
    public PopChoiceBinding binding;
    public OnChoiceListener listener;

    public ChoicePopup(Activity activity, String title, String first, String second) {
        this.activity = activity;
        binding = PopChoiceBinding.inflate(LayoutInflater.from(activity));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(binding.getRoot());
        setOutsideTouchable(true);

        binding.titleText.setText(title);
        binding.firstText.setText(first);
        binding.secondText.setText(second);
        // Both choice rows call the listener directly, so it must be set before the popup can be
        // tapped.
        binding.firstText.setOnClickListener(v -> listener.onFirstChosen());
        binding.secondText.setOnClickListener(v -> listener.onSecondChosen());
        binding.cancelText.setOnClickListener(v -> dismiss());
        // Runs however the popup closes (cancel row, outside touch or a caller's dismiss) and
        // undoes a dim set through setBackgroundAlpha.
        setOnDismissListener(() -> setBackgroundAlpha(activity, 1f));
    }

    public void setOnConfirmListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Alpha 1 clears the dim flag; any other value dims the window behind.
     */
    public void setBackgroundAlpha(Activity context, float alpha) {
        // Changes to params only reach the window through the setAttributes call at the end.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        if (alpha == 1f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(params);
    }

    public interface OnChoiceListener {
        void onFirstChosen();

        void onSecondChosen();
    }
}
