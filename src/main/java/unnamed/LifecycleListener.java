package unnamed;

/** Glide's lifecycle callbacks, with the listener told when connectivity changes. */
public interface LifecycleListener extends com.bumptech.glide.manager.LifecycleListener {

    interface NetworkListener extends com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener {}
}
