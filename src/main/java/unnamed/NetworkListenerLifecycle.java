/*
 * Ties the registration of a connectivity listener with SingletonConnectivityReceiver to lifecycle
 * callbacks; onDestroy leaves the registration as it is.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener;
import com.bumptech.glide.manager.LifecycleListener;

/**
 * The listener is registered with SingletonConnectivityReceiver only between onStart and onStop.
 */
public final class NetworkListenerLifecycle implements LifecycleListener {
    public final Context appContext;

    public final ConnectivityListener listener;

    public NetworkListenerLifecycle(@NonNull Context context, @NonNull ConnectivityListener listener) {
        // Keeps the application context rather than the one passed in, and uses it to look up the
        // singleton receiver on each register and unregister.
        appContext = context.getApplicationContext();
        this.listener = listener;
    }

    public final void register() {
        SingletonConnectivityReceiver.getInstance(appContext).register(listener);
    }

    public final void unregister() {
        SingletonConnectivityReceiver.getInstance(appContext).unregister(listener);
    }

    @Override
    public void onStart() {
        register();
    }

    @Override
    public void onStop() {
        unregister();
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }
}
