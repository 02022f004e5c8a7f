/*
 * Draws a circular progress ring: a translucent white track circle plus a coloured arc whose sweep
 * is progress over max. The setters store the value and invalidate, so the next onDraw picks it
 * up; nothing else is cached between draws.
 */
package com.valmedex.hbao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valmedex.hbao.R;

/**
 * A ring filled clockwise from the top by progress / max (the watch-time red packet's ring).
 * getProgress is read from the caller's timer thread, hence volatile.
 */
public class CircleProgressView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private volatile int progress;
    private volatile int maxProgress = 100;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4 dp in pixels, e.g. 8 px at density 2.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        // Copies the track's style, width and colour first, so the fill must get its own cap and
        // colour afterwards; reversing these lines would lose them.
        fill.set(track);
        fill.setStrokeCap(Paint.Cap.ROUND);
        fill.setColor(ContextCompat.getColor(context, R.color.color_fd3c1d));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke, which is centred on the oval's outline,
        // inside the padded bounds.
        float half = track.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(oval, track);
        if (maxProgress > 0 && progress > 0) {
            // Starts at -90 degrees, the top. Progress is clamped to max, so 25 of 100 sweeps 90
            // degrees and 150 of 100 a full circle; the guard skips zero or negative progress and
            // a zero max.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, maxProgress) / maxProgress, false, fill);
        }
    }
}
