/*
 * Full-width popup offering a long or a short video choice. Tapping an option reports 1 or 2 to
 * the listener when one is set and then dismisses; the close button only dismisses. The
 * constructor builds the content view straight away, using the stored activity. Every dismissal
 * runs WindowDismissListener, which sets the activity window's alpha back to 1 and clears the dim
 * flag.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valmedex.hbao.R;

/**
 * 视频类型选择
 */
public class VideoTypePopup extends PopupWindow {

    public interface SelectListener {
        void onSelect(int type);
    }

    public final Activity activity;
    public SelectListener listener;

    public VideoTypePopup(Activity context) {
        this.activity = context;
        initView();
    }

    /**
     * 设置窗口的背景透明度
     *
     * @param bgAlpha 0.0-1.0
     */
    public void setWindowAlpha(Activity context, float bgAlpha) {
        // Editing lp alone leaves the window unchanged; setAttributes at the end applies the new
        // alpha and flags.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exactly 1 means fully opaque, so dimming is turned off; any other value, e.g. 0.5, sets
        // FLAG_DIM_BEHIND.
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    public void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗体的宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗体的高
        this.setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        setOnDismissListener(new WindowDismissListener());

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_video, null);
        // A spec of 0 means UNSPECIFIED, so the view gets its natural measured size before it is
        // shown.
        view.measure(0, 0);
        setContentView(view);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //长视频
        view.findViewById(R.id.ll_long_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional: without one the choice is dropped, but the popup still
                // closes.
                if (listener != null) {
                    listener.onSelect(1);
                }
                dismiss();
            }
        });
        //短视频
        view.findViewById(R.id.ll_short_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(2);
                }
                dismiss();
            }
        });
    }

    public void setOnConfirmListener(SelectListener listener) {
        this.listener = listener;
    }

    public class WindowDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(activity, 1f);
        }
    }
}
