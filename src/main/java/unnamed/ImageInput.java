package unnamed;

import android.graphics.Bitmap;

/** A source that hands over one decoded bitmap (BitmapDecoder's input). */
public interface ImageInput {
    Bitmap getBitmap();
}
