package unnamed;

import android.util.Log;

/** The animation code's log. */
public final class DebugLog {
    private static final String TAG = "LOTTIE";

    private DebugLog() {}

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
