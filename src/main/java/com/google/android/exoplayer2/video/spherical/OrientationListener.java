package com.google.android.exoplayer2.video.spherical;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;

import androidx.annotation.BinderThread;

import unnamed.FrameRotationQueue;

/**
 * 旋转传感器追踪器
 */
public final class OrientationListener implements SensorEventListener {

    public interface Listener {
        void onOrientationChange(float[] orientationMatrix, float roll);
    }

    public final Display display;
    public final Listener[] listeners;

    /**
     * Three 4x4 matrices; tempMatrix is scratch space for the helpers below, so these must not run
     * at the same time.
     */
    public final float[] orientationMatrix = new float[16];
    public final float[] tempMatrix = new float[16];
    public final float[] recenterMatrix = new float[16];
    public final float[] angles = new float[3];

    public boolean recenterMatrixComputed;

    public OrientationListener(Display display, Listener... listeners) {
        this.display = display;
        this.listeners = listeners;
    }

    public static void rotateYtoZ(float[] matrix) {
        Matrix.rotateM(matrix, 0, 90, 1, 0, 0);
    }

    @BinderThread
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Order matters: the display rotation is applied before the angle is read, and the fixed
        // offset in recenterMatrix is applied last, just before listeners get the matrix.
        SensorManager.getRotationMatrixFromVector(orientationMatrix, event.values);
        rotateAroundZ(orientationMatrix, display.getRotation());
        float roll = extractRoll(orientationMatrix);
        rotateYtoZ(orientationMatrix);
        recenter(orientationMatrix);
        notifyListeners(orientationMatrix, roll);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Carry on.
    }

    /**
     * 将所有内容转换为统一的XY平面。
     *
     * @return Roll euler angle
     */
    public final float extractRoll(float[] orientation) {
        //相机模式：将所有内容转换为统一的XY平面
        SensorManager.remapCoordinateSystem(orientation,
                SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z,
                tempMatrix);
        SensorManager.getOrientation(tempMatrix, angles);
        // getOrientation fills azimuth, pitch and roll in radians; index 2, the roll value, is
        // what gets passed on.
        return angles[2];
    }

    public final void notifyListeners(float[] orientationMatrix, float roll) {
        for (Listener listener : listeners) {
            listener.onOrientationChange(orientationMatrix, roll);
        }
    }

    /**
     * 设置初始偏移量
     */
    public final void recenter(float[] rotationMatrix) {
        // Only the first event after construction sets recenterMatrix; it is kept, so every later
        // event reuses that offset.
        if (!recenterMatrixComputed) {
            FrameRotationQueue.computeRecenterMatrix(recenterMatrix, rotationMatrix);
            recenterMatrixComputed = true;
        }
        // multiplyMM gives undefined results when the output overlaps an input, so the input is
        // copied to tempMatrix first.
        System.arraycopy(rotationMatrix, 0, tempMatrix, 0, tempMatrix.length);
        Matrix.multiplyMM(rotationMatrix, 0, tempMatrix, 0, recenterMatrix, 0);
    }

    public final void rotateAroundZ(float[] orientation, int rotation) {
        int x = 0;
        int y = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                return;
            case Surface.ROTATION_90:
                x = SensorManager.AXIS_Y;
                y = SensorManager.AXIS_MINUS_X;
                break;
            case Surface.ROTATION_180:
                x = SensorManager.AXIS_MINUS_X;
                y = SensorManager.AXIS_MINUS_Y;
                break;
            case Surface.ROTATION_270:
                x = SensorManager.AXIS_MINUS_Y;
                y = SensorManager.AXIS_X;
                break;
            default:
                throw new IllegalStateException();
        }

        // remapCoordinateSystem needs separate input and output arrays, which is why the input is
        // copied first.
        System.arraycopy(orientation, 0, tempMatrix, 0, tempMatrix.length);
        SensorManager.remapCoordinateSystem(tempMatrix, x, y, orientation);
    }

}
