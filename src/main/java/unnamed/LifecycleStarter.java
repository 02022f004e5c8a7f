package unnamed;

import androidx.annotation.NonNull;

public class LifecycleStarter implements LifecycleHost {

    @Override
    public void onStart(@NonNull LifecycleAware owner) {
        owner.onStart();
    }

    @Override
    public void onStop(@NonNull LifecycleAware owner) {
    }
}
