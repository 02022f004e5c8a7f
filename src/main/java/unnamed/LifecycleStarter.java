/*
 * Glide Lifecycle that calls onStart on each listener as it is added; removal does nothing, and no
 * stop or destroy is ever sent.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

public class LifecycleStarter implements Lifecycle {

    @Override
    public void addListener(@NonNull LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public void removeListener(@NonNull LifecycleListener listener) {
    }
}
