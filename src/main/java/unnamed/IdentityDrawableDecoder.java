/*
 * A Glide resource decoder that accepts every Drawable source and returns it wrapped as a
 * resource, with no decoding step in between.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public class IdentityDrawableDecoder implements ResourceDecoder<Drawable, Drawable> {

  @Override
  public boolean handles( @NonNull Drawable source,  @NonNull Options options) {
    return true;
  }

  @Nullable
  @Override
  public Resource<Drawable> decode(
       @NonNull Drawable source, int width, int height,  @NonNull Options options) {
    // The requested width and height are ignored, and the source drawable itself is passed to the
    // wrapper.
    return NonOwnedDrawableResource.newInstance(source);
  }
}
