/*
 * A fixed-width notice dialog that always shows the same title and empty-state text. The close and
 * sure buttons both only dismiss it, and an outside touch also closes it.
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

/**
 * The "我的浏览" row of the mine page. No browsing history is kept, so it says there is none.
 */
public class MineViewDialog extends Dialog {

    public final Context context;
    public DialogNoticeBinding binding;

    public MineViewDialog(Context context) {
        super(context, R.style.mydialog);
        this.context = context;
        binding = DialogNoticeBinding.inflate(LayoutInflater.from(context));
        Window window = getWindow();
        // The decor view's padding is removed so the layout fills the set width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 302 dp in pixels, the same width as the app's other notice dialogs; the height wraps the
        // text.
        lp.width = ToolUtils.dpToPx(302);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        binding.titleText.setText("我的浏览");
        binding.contentText.setText("暂无浏览记录");
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.sureButton.setOnClickListener(v -> dismiss());
    }
}
