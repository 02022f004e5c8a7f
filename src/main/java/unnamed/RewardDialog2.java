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

/**
 * What a claim brought: coins always, gems and cash only when above zero. The cash amount is a
 * decimal string and may be null.
 */
public class RewardDialog2 extends Dialog {

    public final Context context;
    public DialogNoticeBinding binding;

    public RewardDialog2(Context context, int bean, int ingot) {
        this(context, bean, ingot, null);
    }

    public RewardDialog2(Context context, int bean, int ingot, String amount) {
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

        StringBuilder text = new StringBuilder("「喵币」+" + bean);
        if (ingot > 0) {
            text.append("\n「宝石」+").append(ingot);
        }
        if (amount != null && new BigDecimal(amount).compareTo(BigDecimal.ZERO) > 0) {
            text.append("\n「现金」+").append(amount).append("元");
        }
        binding.titleText.setText("恭喜获得");
        binding.contentText.setText(text);
        binding.contentText.setTextColor(context.getResources().getColor(R.color.color_E68831));
        binding.sureButton.setText("开心收下");
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.sureButton.setOnClickListener(v -> dismiss());
    }
}
