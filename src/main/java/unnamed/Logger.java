/*
 * Thin wrappers over android.util.Log. d and printStackTrace log a throwable under the fixed tag,
 * at debug and warning level; debug and logException take the caller's tag.
 */
package unnamed;

import android.util.Log;

/** Shared log of the SDK pieces. */
public final class Logger {
    private static final String TAG = "unnamed";

    private Logger() {}

    public static void d(Throwable t) {
        Log.d(TAG, "", t);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void printStackTrace(Throwable t) {
        Log.w(TAG, t);
    }
}
