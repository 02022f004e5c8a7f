package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad networks' creatives (Kuaishou, AnyThink, Pangle, GDT): a plain view with
 * the word "Ad". The network stand-ins post their callbacks on the main looper, like the SDKs.
 */
public class AdPlaceholder extends TextView {

    public AdPlaceholder(Context context, int widthPx, int heightPx) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x55, 0x6B, 0x8D));
        setLayoutParams(new ViewGroup.LayoutParams(widthPx, heightPx));
    }

    /** A full-screen ad over the activity's content, removed again by destroy. */
    public static AdPlaceholder cover(Activity activity) {
        AdPlaceholder view = new AdPlaceholder(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content != null)
            content.addView(view);
        return view;
    }

    /** A feed-sized ad: the given width in pixels (0 for the full width), a fixed height. */
    public static AdPlaceholder feed(Context context, int widthPx) {
        int height = (int) (120 * context.getResources().getDisplayMetrics().density);
        return new AdPlaceholder(context, widthPx > 0 ? widthPx : ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    public static void later(Runnable... steps) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable step : steps)
            handler.post(step);
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup)
            ((ViewGroup) getParent()).removeView(this);
    }
}
