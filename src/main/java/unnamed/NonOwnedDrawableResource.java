/*
 * Lets a Glide DrawableResource carry a drawable that the caller keeps owning. newInstance turns a
 * null drawable into a null resource, and recycle does nothing, so Glide never releases the
 * drawable itself.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

/** Wraps a Drawable that the caller keeps owning: recycling leaves it alone. */
public final class NonOwnedDrawableResource extends DrawableResource<Drawable> {

    private NonOwnedDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Nullable
    public static Resource<Drawable> newInstance(@Nullable Drawable drawable) {
        return drawable == null ? null : new NonOwnedDrawableResource(drawable);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Estimates width times height times 4; for example, 100x50 gives 20000. A drawable
        // without intrinsic size reports -1: both -1 gives 4, and one -1 gives a negative product
        // that max raises to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {}
}
