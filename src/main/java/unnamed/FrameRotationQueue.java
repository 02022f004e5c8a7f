package unnamed;

import android.opengl.Matrix;

/** ExoPlayer's recentering rotation, which OrientationListener applies to every later orientation. */
public final class FrameRotationQueue {
    private FrameRotationQueue() {}

    /**
     * Sets recenterMatrix to the rotation about the vertical axis that undoes the heading of
     * rotationMatrix (taken from its third column), so that heading becomes straight ahead.
     */
    public static void computeRecenterMatrix(float[] recenterMatrix, float[] rotationMatrix) {
        float angle = (float) Math.toDegrees(Math.atan2(-rotationMatrix[8], rotationMatrix[10]));
        Matrix.setRotateM(recenterMatrix, 0, angle, 0, 1, 0);
    }
}
