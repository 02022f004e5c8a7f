/*
 * Displays an image load's resources in an ImageView and keeps animated ones running.
 * onResourceReady hands the resource to a transition, or applies it directly when there is no
 * transition or the transition declines. In both cases the resource is recorded as the current
 * animatable and started if it implements Animatable. Subclasses put the resource on the view
 * through doSetResource. Placeholder and error drawables go through setDrawable after the resource
 * is cleared. onStart and onStop resume and pause only the stored animatable.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class AnimatableImageTarget<Z> extends ViewTarget<ImageView, Z>
        implements Transition.ViewAdapter {
    @Nullable
    public Animatable animatable;

    public AnimatableImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        // When transition returns false it did not display the resource, so setResource puts it on
        // the view. When it returns true, the view already holds it and only the animatable needs
        // tracking.
        if (transition == null || !transition.transition(resource, this)) {
            setResource(resource);
        } else {
            maybeUpdateAnimatable(resource);
        }
    }

    public final void setResource(@Nullable Z resource) {
        doSetResource(resource);
        maybeUpdateAnimatable(resource);
    }

    /**
     * A null or non-animated resource clears the field, so that onStart and onStop never restart
     * or stop a resource that is no longer shown.
     */
    public final void maybeUpdateAnimatable(@Nullable Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    public abstract void doSetResource(@Nullable Z resource);

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // The stop must come before setResource(null): that call nulls the field, and the running
        // animation would then be unreachable.
        if (animatable != null) {
            animatable.stop();
        }
        // Clearing the resource first means the placeholder set on the next line is the last
        // drawable the view receives.
        setResource(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        setResource(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        setResource(null);
        setDrawable(placeholder);
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
