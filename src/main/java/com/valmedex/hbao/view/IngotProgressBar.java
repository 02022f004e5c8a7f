/*
 * Draws a pill-shaped bar: a grey track that fills the view and a coloured fill from the left edge
 * whose length is progress over max, both with a corner radius of half the height.
 */
package com.valmedex.hbao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valmedex.hbao.R;

/**
 * A horizontal bar filled by progress / max, with rounded ends (the gems collected toward a withdrawal).
 */
public class IngotProgressBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long max;
    private int progress;

    public IngotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        fill.setColor(ContextCompat.getColor(context, R.color.color_fd3c1d));
    }

    public void setMax(long max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        canvas.drawRoundRect(0, 0, w, h, r, r, track);
        // Nothing is filled until both max and progress are positive. Progress is clamped to max,
        // so with width 300, progress 30 and max 120 the fill ends at 75.
        if (max > 0 && progress > 0) {
            canvas.drawRoundRect(0, 0, w * Math.min(progress, max) / max, h, r, r, fill);
        }
    }
}
