package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The listener is registered with ConnectivityMonitor only between onStart and onStop.
 */
public final class NetworkListenerLifecycle implements LifecycleListener {
    public final Context appContext;

    public final LifecycleListener.NetworkListener listener;

    public NetworkListenerLifecycle(@NonNull Context context, @NonNull LifecycleListener.NetworkListener listener) {
        // The application context is held, so this object does not keep an activity alive.
        appContext = context.getApplicationContext();
        this.listener = listener;
    }

    public final void register() {
        ConnectivityMonitor.getInstance(appContext).register(listener);
    }

    public final void unregister() {
        ConnectivityMonitor.getInstance(appContext).unregister(listener);
    }

    @Override
    public void onStart() {
        register();
    }

    @Override
    public void onStop() {
        unregister();
    }

    /**
     * onStop has already unregistered the listener, so nothing is left to release.
     */
    @Override
    public void onDestroy() {
        // Do nothing.
    }
}
