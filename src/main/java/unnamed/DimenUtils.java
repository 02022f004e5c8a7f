package unnamed;

import android.content.Context;

/** Utilities for transforming dimensions. */
public class DimenUtils {
  /** Converts the dimension in dp to the dimension in pixels based on display density. */
  public static float dpToPx(Context context, float dp) {
    // Returns a float with half a pixel added, so that a cast to int rounds.
    return (float) (context.getResources().getDisplayMetrics().density * dp + 0.5);
  }
}
