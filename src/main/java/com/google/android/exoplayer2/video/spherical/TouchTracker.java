/*
 * Turns touch drags into a scroll offset in degrees and reports it to one listener. The offset is
 * turned to match the device roll, which arrives from OrientationListener on a binder thread.
 * onTouch passes events to a GestureDetector, which calls back onDown, onScroll and onSingleTapUp
 * on this same object. onDown records where the finger starts, and each onScroll measures from the
 * last point it saw.
 */
package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.BinderThread;

public final class TouchTracker extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener, OrientationListener.Listener {
    public interface Listener {
        void onScrollChange(PointF scrollOffsetDegrees);

        /**
         * Implementers need not handle taps; returning false leaves the tap unconsumed.
         */
        default boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }

    public final GestureDetector gestureDetector;
    public final Listener listener;
    public final float pxPerDegrees;
    /**
     * onScroll measures moves from this point instead of using GestureDetector's distanceX and
     * distanceY.
     */
    public final PointF previousTouchPointPx = new PointF();
    /**
     * The same PointF is passed to the listener on every scroll, so a listener that keeps it sees
     * later changes.
     */
    public final PointF scrollOffsetDegrees = new PointF();

    /**
     * Volatile because onOrientationChange writes it on one thread and onScroll reads it on
     * another.
     */
    public volatile float roll;

    public TouchTracker(Context context, Listener listener, float pxPerDegrees) {
        this.listener = listener;
        this.pxPerDegrees = pxPerDegrees;
        this.gestureDetector = new GestureDetector(context, this);

        // Default to facing the video head on
        this.roll = (float) Math.PI;
    }

    @Override
    @BinderThread
    public void onOrientationChange(float[] orientationMatrix, float roll) {
        // The roll is stored negated, so the drag rotation in onScroll turns the opposite way to
        // the sensor roll.
        this.roll = -roll;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Setting this point at touch down makes the first scroll delta start from where the
        // finger landed. The true result, returned through onTouch, keeps the gesture's later
        // events coming.
        previousTouchPointPx.set(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Deltas are divided by pxPerDegrees: at 2, a 100 px drag moves 50 degrees.
        float deltaX = (e2.getX() - previousTouchPointPx.x) / pxPerDegrees;
        float deltaY = (e2.getY() - previousTouchPointPx.y) / pxPerDegrees;
        previousTouchPointPx.set(e2.getX(), e2.getY());

        // Handle rotation
        double roll = this.roll;
        float cosRoll = (float) Math.cos(roll);
        float sinRoll = (float) Math.sin(roll);

        // The drag is rotated by roll. At the default roll = π, cos is -1 and sin is about 0, so x
        // grows by deltaX and y drops by deltaY.
        scrollOffsetDegrees.x -= deltaX * cosRoll - deltaY * sinRoll;
        // Only y is clamped, to the range -45 to 45. For example, at 40 a further +10 gives 45.
        scrollOffsetDegrees.y = Math.max(-45, Math.min(45, scrollOffsetDegrees.y + deltaY * cosRoll + deltaX * sinRoll));
        listener.onScrollChange(scrollOffsetDegrees);

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Tap handling is left entirely to the listener's answer.
        return listener.onSingleTapUp(e);
    }

}
