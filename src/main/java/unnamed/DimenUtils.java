package unnamed;

import android.content.Context;

/** Utilities for transforming dimensions. */
public class DimenUtils {
  /** Converts the dimension in dp to the dimension in pixels based on display density. */
  public static float dpToPx(Context context, float dp) {
    // Returns a float; the result is not rounded to whole pixels.
    return (float) ((context.getResources().getDisplayMetrics().density + 0.5) * dp);
  }
}
