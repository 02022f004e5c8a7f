package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConnectionManager {
    public final String key;
    public final EngineConfig config;
    /**
     * Counts handleConnection calls in progress; the engine lives only while this is above zero.
     */
    public final AtomicInteger refCount = new AtomicInteger(0);
    public final List<FileEventListener> listeners = new CopyOnWriteArrayList<>();
    public final FileEventListener handler;

    public volatile ConnectionEngine engine;

    public ConnectionManager(String key, EngineConfig config) {
        this.key = Checks.requireNonNull(key);
        this.config = Checks.requireNonNull(config);
        this.handler = new FileEventHandler(key, listeners);
    }

    public void handleConnection(ClientConnection clientConnection, Socket socket) throws IOException, ApiException {
        // Runs before the increment, so a failure to create the engine leaves the count untouched
        // and skips release.
        ensureEngine();
        try {
            refCount.incrementAndGet();
            engine.serve(clientConnection, socket);
        } finally {
            // Placed in finally so the count drops even when serve throws.
            release();
        }
    }

    public final synchronized void release() {
        // The last user out shuts the engine down, and the next call builds a new one.
        // Synchronized with ensureEngine so creation and shutdown do not interleave.
        if (refCount.decrementAndGet() <= 0) {
            engine.shutdown();
            engine = null;
        }
    }
    public int getRefCount() {
        return refCount.get();
    }

    public final synchronized void ensureEngine() throws ApiException {
        this.engine = (engine == null) ? createEngine() : engine;
    }
    public final ConnectionEngine createEngine() throws ApiException {
        ConnectionConfig nc = new ConnectionConfig(key, config.timeout, config.retryCount);
        SocketParams sc = new SocketParams(config.resolve(key), config.port);

        ConnectionEngine e = new ConnectionEngine(nc, sc);
        // All engines share one handler, so registered listeners survive engine rebuilds.
        e.addListener(handler);

        return e;
    }

    /** Forwards file events to the registered listeners on the main thread. */
    public static final class FileEventHandler extends Handler implements FileEventListener {
        public final List<FileEventListener> listeners;
        public final String key;

        public FileEventHandler(String key, List<FileEventListener> list) {
            // Bound to the main looper, so listeners always run on the main thread.
            super(Looper.getMainLooper());
            this.key = key;
            this.listeners = list;
        }
        @Override
        public void dispatchFileEvent(File path, String key, int event) {
            Message message = this.obtainMessage();
            message.arg1 = event;
            message.obj = path;
            this.sendMessage(message);
        }
        @Override
        public void handleMessage(Message msg) {
            for (FileEventListener l : listeners) {
                // Reports the manager's key, not the key passed to dispatchFileEvent.
                l.dispatchFileEvent((File) msg.obj, key, msg.arg1);
            }
        }
    }
}
