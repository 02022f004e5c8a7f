/*
 * Shares one BroadcastReceiver for connectivity changes among Glide ConnectivityListeners. The
 * receiver is registered when the first listener joins and unregistered when the last one leaves.
 * Listeners hear only changes of the connected state. Changes to the listener set and updates of
 * connected hold the instance's lock.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** One connectivity receiver for the process, registered while any listener is. */
public final class SingletonConnectivityReceiver {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile SingletonConnectivityReceiver instance;

    private final Context context;
    private final Set<ConnectivityListener> listeners = new LinkedHashSet<>();
    private boolean connected;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            List<ConnectivityListener> toNotify;
            synchronized (SingletonConnectivityReceiver.this) {
                boolean was = connected;
                connected = isConnected();
                // Connectivity broadcasts can arrive without the connected state changing; those
                // return without notifying anyone.
                if (was == connected) {
                    return;
                }
                // Listeners are copied under the lock and called outside it. A listener can then
                // register or unregister during its callback without altering the set being
                // iterated.
                toNotify = new ArrayList<>(listeners);
            }
            for (ConnectivityListener l : toNotify) {
                l.onConnectivityChanged(connected);
            }
        }
    };

    private SingletonConnectivityReceiver(Context context) {
        this.context = context;
    }

    public static SingletonConnectivityReceiver getInstance(Context context) {
        if (instance == null) {
            synchronized (SingletonConnectivityReceiver.class) {
                if (instance == null) {
                    // The application context is stored, so the process-wide instance keeps no
                    // caller's activity alive.
                    instance = new SingletonConnectivityReceiver(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public synchronized void register(ConnectivityListener listener) {
        // add returns false for a listener already present, so a duplicate neither registers the
        // receiver again nor reseeds connected. The first listener seeds connected before
        // registering, which gives onReceive a value to compare with.
        if (listeners.add(listener) && listeners.size() == 1) {
            connected = isConnected();
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public synchronized void unregister(ConnectivityListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            context.unregisterReceiver(receiver);
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
