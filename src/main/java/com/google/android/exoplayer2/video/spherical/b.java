package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.BinderThread;

public final class b extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener, com.google.android.exoplayer2.video.spherical.a_2.a_3 {
    public interface a_2 {
        void b(PointF pointF);

        default boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }

    public final GestureDetector f;
    public final a_2 d;
    public final float e;
    public final PointF b = new PointF();
    public final PointF c = new PointF();

    /**
     * volatile because it is written from the sensor callback and read in onScroll on the UI
     * thread.
     */
    public volatile float g;

    public b(Context context, a_2 tracker, float sensitivity) {
        this.d = tracker;
        this.e = sensitivity;
        this.f = new GestureDetector(context, this);

        // Default to facing the video head on
        this.g = (float) Math.PI;
    }

    @Override
    @BinderThread
    public void a(float[] orientationMatrix, float yaw) {
        this.g = -yaw;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return f.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        b.set(e.getX(), e.getY());
        // Returning true makes onTouch report the down as handled, so the view keeps receiving the
        // rest of the gesture.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Deltas are divided by sensitivity: with e = 2, a 100 px drag moves 50 units.
        float deltaX = (e2.getX() - b.x) / e;
        float deltaY = (e2.getY() - b.y) / e;
        b.set(e2.getX(), e2.getY());

        // Handle rotation
        double yaw = this.g;
        float cosYaw = (float) Math.cos(yaw);
        float sinYaw = (float) Math.sin(yaw);

        // The drag is rotated by g. At the default g = π, cos is -1 and sin is about 0, so x grows
        // by deltaX and y drops by deltaY.
        c.x -= deltaX * cosYaw - deltaY * sinYaw;
        // Only y is clamped, to [-45, 45]; x is unbounded.
        c.y = Math.max(-45, Math.min(45, c.y + deltaY * cosYaw + deltaX * sinYaw));
        d.b(c);

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return d.onSingleTapUp(e);
    }

}
