/*
 * Deprecated callback receiving an Android Context and a Glide instance for component
 * registration.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface ComponentRegistrar {
  void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide);
}
