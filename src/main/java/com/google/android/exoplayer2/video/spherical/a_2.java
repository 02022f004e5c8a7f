package com.google.android.exoplayer2.video.spherical;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;

import androidx.annotation.BinderThread;

import unnamed.zg;

/**
 * 旋转传感器追踪器
 */
public final class a_2 implements SensorEventListener {

    public interface a_3 {
        void a(float[] orientationMatrix, float yaw);
    }

    public final Display f;
    public final a_3[] g;

    /**
     * b, c and d are 4x4 matrices. c is scratch space shared by a, c and d, so these must not run
     * at the same time.
     */
    public final float[] b = new float[16];
    public final float[] c = new float[16];
    public final float[] d = new float[16];
    public final float[] e = new float[3];

    public boolean h;

    public a_2(Display display, a_3... listeners) {
        this.f = display;
        this.g = listeners;
    }

    public static void e(float[] matrix) {
        Matrix.rotateM(matrix, 0, 90, 1, 0, 0);
    }

    @BinderThread
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Order matters: the display rotation is applied before the angle is read, and the fixed
        // offset in d is applied last, just before listeners get the matrix.
        SensorManager.getRotationMatrixFromVector(b, event.values);
        d(b, f.getRotation());
        float yaw = a(b);
        e(b);
        c(b);
        b(b, yaw);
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
    public final float a(float[] orientation) {
        //相机模式：将所有内容转换为统一的XY平面
        SensorManager.remapCoordinateSystem(orientation,
                SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z,
                c);
        SensorManager.getOrientation(c, e);
        // getOrientation fills azimuth, pitch and roll in radians; index 2, the roll value, is
        // what gets passed on as yaw.
        return e[2];
    }

    public final void b(float[] orientationMatrix, float yaw) {
        for (a_3 listener : g) {
            listener.a(orientationMatrix, yaw);
        }
    }

    /**
     * 设置初始偏移量
     */
    public final void c(float[] rotationMatrix) {
        // Only the first event after construction sets d. h is never cleared here, so every later
        // event reuses that offset.
        if (!h) {
            zg.a(d, rotationMatrix);
            h = true;
        }
        // multiplyMM gives undefined results when the output overlaps an input, so the input is
        // copied to c first.
        System.arraycopy(rotationMatrix, 0, c, 0, c.length);
        Matrix.multiplyMM(rotationMatrix, 0, c, 0, d, 0);
    }

    public final void d(float[] orientation, int rotation) {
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
        System.arraycopy(orientation, 0, c, 0, c.length);
        SensorManager.remapCoordinateSystem(c, x, y, orientation);
    }

}
