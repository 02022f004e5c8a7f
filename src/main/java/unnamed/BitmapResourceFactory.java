package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class BitmapResourceFactory {
    private BitmapResourceFactory() {}

    public static Resource<Bitmap> create(Bitmap bitmap, BitmapPool pool) {
        return BitmapResource.obtain(bitmap, pool);
    }
}
