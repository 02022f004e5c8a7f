/*
 * Cycles a single-line text view through the notice list, showing each entry's content for three
 * seconds. show and the next runnable form a loop: show sets the text and, when attached with more
 * than one notice, posts next, which calls show with the following index.
 */
package com.valmedex.hbao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valmedex.hbao.R;
import com.valmedex.hbao.networds.responses.BillCarouselResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One line that shows the notices in turn, the next every few seconds, while the view is attached.
 */
public class NoticeView extends TextView {
    private static final long INTERVAL_MS = 3000;
    private final List<BillCarouselResponse> notices = new ArrayList<>();
    private int index;
    /**
     * Reads index when it runs, not when it is created, so it always advances from the notice last
     * shown.
     */
    private final Runnable next = () -> show(index + 1);

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(12);
        setTextColor(ContextCompat.getColor(context, R.color.color_333333));
    }

    public void setData(List<BillCarouselResponse> data) {
        notices.clear();
        notices.addAll(data);
        show(0);
    }

    private void show(int i) {
        // Drops any pending step first, so only one timer is ever queued.
        removeCallbacks(next);
        if (notices.isEmpty()) {
            setText(null);
            return;
        }
        // Wraps around: with three notices, index 2 plus one becomes 0.
        index = i % notices.size();
        setText(notices.get(index).getContent());
        if (notices.size() > 1 && isAttachedToWindow()) {
            postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the cycle from the notice shown before the view was detached.
        show(index);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
