/*
 * Builds one text line per positive reward and shows them under a fixed title with a fixed confirm
 * label; both buttons and an outside tap only dismiss. The three-argument constructor delegates
 * with a null amount, so no cash line appears through it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.databinding.DialogNoticeBinding;
import com.valmedex.hbao.utils.ToolUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * What a claim brought: coins, gems and cash, each when above zero. The cash amount is a
 * decimal string and may be null.
 */
public class RewardResultDialog extends Dialog {

    public final Context context;
    public DialogNoticeBinding binding;

    public RewardResultDialog(Context context, int bean, int ingot) {
        this(context, bean, ingot, null);
    }

    public RewardResultDialog(Context context, int bean, int ingot, String amount) {
        super(context, R.style.mydialog);
        this.context = context;
        binding = DialogNoticeBinding.inflate(LayoutInflater.from(context));
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dpToPx(302);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        List<String> lines = new ArrayList<>();
        if (bean > 0) {
            lines.add("「喵币」+" + bean);
        }
        if (ingot > 0) {
            lines.add("「宝石」+" + ingot);
        }
        // amount must be null or a decimal string, since BigDecimal throws NumberFormatException
        // otherwise. compareTo treats "0.00" as zero, so that amount is skipped, while "1.50" adds
        // a cash line.
        if (amount != null && new BigDecimal(amount).compareTo(BigDecimal.ZERO) > 0) {
            lines.add("「现金」+" + amount + "元");
        }
        // When no reward is positive, the list is empty and a zero-coin line is shown instead. For
        // example, bean 50, ingot 0 and amount null give the single line 「喵币」+50.
        String text = lines.isEmpty() ? "「喵币」+0" : String.join("\n", lines);
        binding.titleText.setText("恭喜获得");
        binding.contentText.setText(text);
        binding.contentText.setTextColor(context.getResources().getColor(R.color.color_E68831));
        binding.sureButton.setText("开心收下");
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.sureButton.setOnClickListener(v -> dismiss());
    }
}
