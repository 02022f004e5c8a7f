package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class BitmapDecoder implements ResourceDecoder<ImageInput, Bitmap> {

  public final BitmapPool bitmapPool;

  public BitmapDecoder(BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public Resource<Bitmap> decode(@NonNull ImageInput source,
                                 int outWidth, int outHeight, @NonNull Options options)
  {
    // Requested size and options are ignored; the input's bitmap is wrapped as-is with the pool.
    return BitmapResourceFactory.create(source.getBitmap(), bitmapPool);
  }

  @Override
  public boolean handles(@NonNull ImageInput source, @NonNull Options options) {
    // Accepts every input.
    return true;
  }

}
