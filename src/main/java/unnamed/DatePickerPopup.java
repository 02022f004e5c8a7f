/*
 * A bottom popup around a date picker. The caller sets the title, the range, the starting day and
 * the listener, then calls showPicker, which dims the activity window and shows the popup at the
 * bottom of its decor view. Confirm copies the picker's year, month and day into a cleared
 * Calendar and hands that Date to the listener. Any dismissal restores full window alpha.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valmedex.hbao.databinding.PopDatePickerBinding;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom date picker. The range is set as first year (from 1 January) up to a last day; confirm
 * hands the chosen day to the listener.
 */
public class DatePickerPopup extends PopupWindow {

    public enum Mode {
        YEAR_MONTH_DAY
    }

    public final Activity activity;
    public PopDatePickerBinding binding;
    public OnDateSelectListener listener;

    public DatePickerPopup(Activity activity, Mode mode) {
        this.activity = activity;
        binding = PopDatePickerBinding.inflate(LayoutInflater.from(activity));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(binding.getRoot());
        setOutsideTouchable(true);

        binding.cancelText.setOnClickListener(v -> dismiss());
        binding.confirmText.setOnClickListener(v -> {
            Calendar chosen = Calendar.getInstance();
            // Clearing first zeroes the time fields, so the Date is midnight of the chosen day in
            // the default time zone rather than carrying the current time.
            chosen.clear();
            chosen.set(binding.datePicker.getYear(), binding.datePicker.getMonth(), binding.datePicker.getDayOfMonth());
            listener.onDateSelected(chosen.getTime());
            dismiss();
        });
        setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    /**
     * endMonth counts from 0, as Calendar.MONTH does.
     */
    public void setRange(int startYear, int endYear, int endMonth, int endDay) {
        Calendar calendar = Calendar.getInstance();
        // Cleared so the minimum is exactly midnight on 1 January of startYear.
        calendar.clear();
        calendar.set(startYear, Calendar.JANUARY, 1);
        binding.datePicker.setMinDate(calendar.getTimeInMillis());
        // The last second of the end day keeps that whole day selectable, and milliseconds stay
        // zero from the clear. For example, endMonth 11 and endDay 31 allow dates up to the end of
        // 31 December of endYear.
        calendar.set(endYear, endMonth, endDay, 23, 59, 59);
        binding.datePicker.setMaxDate(calendar.getTimeInMillis());
    }

    public void setTitle(String title) {
        binding.titleText.setText(title);
    }

    public void setSelectedDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar's month is 0-based, as the picker expects, so it passes straight through.
        binding.datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnTimeSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void showPicker() {
        // Dims before showing; the dismiss listener set in the constructor undoes it.
        setBackgroundAlpha(0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public final void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // Only exactly 1f clears the dim; any other value, even one close to 1, dims.
        if (alpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(params);
    }

    public interface OnDateSelectListener {
        void onDateSelected(Date date);
    }
}
