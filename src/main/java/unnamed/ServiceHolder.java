/*
 * Static holder for a service binding: its connection, a weakly held context, the manager and a
 * bound flag.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;

import java.lang.ref.WeakReference;

public class ServiceHolder {
    public static ServiceConnection connection;
    public static WeakReference<Context> context;
    public static RemoteManager manager;
    public static boolean bound;
}
