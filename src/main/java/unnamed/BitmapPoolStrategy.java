package unnamed;

import android.graphics.Bitmap;

/** How a bitmap pool files, finds and evicts bitmaps. */
public interface BitmapPoolStrategy {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap removeLast();

    String getKey(Bitmap bitmap);

    String getKeyFor(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);
}
