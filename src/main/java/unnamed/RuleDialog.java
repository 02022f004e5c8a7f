/*
 * Fixed-width dialog. initViews, called from the constructor once title and content are stored,
 * shows the title and the content parsed as HTML. The content is aligned to the start and scrolls
 * inside its TextView. Both buttons and an outside tap only dismiss.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.databinding.DialogNoticeBinding;
import com.valmedex.hbao.utils.ToolUtils;

/**
 * Title plus a rule text from the server, rendered as HTML (callers put in <br/> for line
 * breaks). The text is null until the server has answered; the dialog then shows no text.
 */
public class RuleDialog extends Dialog {

    public final Context context;
    public final String content;
    public final String title;
    public DialogNoticeBinding binding;

    public RuleDialog(Context context, String content, String title) {
        super(context, R.style.mydialog);
        this.context = context;
        this.content = content;
        this.title = title;
        initViews();
    }

    /**
     * Final, so no subclass can change what runs during construction. It reads content and title,
     * which is why the constructor assigns them first.
     */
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

        binding.titleText.setText(title);
        binding.contentText.setText(content == null ? "" : Html.fromHtml(content));
        binding.contentText.setGravity(Gravity.START);
        // The scrolling movement method lets the user scroll a rule that is longer than the
        // TextView's visible area.
        binding.contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.sureButton.setOnClickListener(v -> dismiss());
    }
}
