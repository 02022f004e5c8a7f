package unnamed;

import androidx.annotation.NonNull;

/** Something whose start and stop are passed on to a LifecycleAware owner. */
public interface LifecycleHost {
    void onStart(@NonNull LifecycleAware owner);

    void onStop(@NonNull LifecycleAware owner);
}
