package com.valmedex.hbao.utils.cache;

import android.content.Context;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Reads the start of the videos near the current page through the cache proxy, so that they start
 * at once when the user gets there. Tasks are keyed by URL and know their list position.
 */
public class PreloadManager {
    /**
     * Pages ahead (in the scroll direction) that are preloaded while the list is at rest.
     */
    public static final int PRELOAD_RANGE = 2;
    /**
     * Bytes read of each video.
     */
    public static final int PRELOAD_LENGTH = 512 * 1024;

    private static PreloadManager instance;

    private final HttpProxyCacheServer proxy;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "video-preload");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, PreloadTask> tasks = new LinkedHashMap<>();
    private boolean paused = false;

    private PreloadManager(Context context) {
        proxy = ProxyVideoCacheManager.getProxy(context);
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    public synchronized void addPreloadTask(String rawUrl, int position) {
        if (TextUtils.isEmpty(rawUrl) || tasks.containsKey(rawUrl)) {
            return;
        }
        PreloadTask task = new PreloadTask(rawUrl, position);
        tasks.put(rawUrl, task);
        if (!paused) {
            task.start();
        }
    }

    public synchronized void removeAllPreloadTask() {
        for (PreloadTask task : tasks.values()) {
            task.cancel();
        }
        tasks.clear();
    }

    /**
     * While the user drags, preloading stops so the player has the connection.
     */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        paused = true;
        for (PreloadTask task : tasks.values()) {
            task.cancel();
        }
    }

    /**
     * At rest, the pages ahead of position in the scroll direction go on preloading.
     */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        paused = false;
        for (PreloadTask task : tasks.values()) {
            int ahead = isReverseScroll ? position - task.position : task.position - position;
            if (ahead > 0 && ahead <= PRELOAD_RANGE) {
                task.start();
            }
        }
    }

    /**
     * The URL the player should open; its preload task stops, the player reads on from here.
     */
    public synchronized String getPlayUrl(String rawUrl) {
        PreloadTask task = tasks.get(rawUrl);
        if (task != null) {
            task.cancel();
        }
        return proxy.getProxyUrl(rawUrl);
    }

    final class PreloadTask implements Runnable {
        final String rawUrl;
        final int position;
        volatile boolean cancelled;
        volatile boolean done;
        Future<?> future;

        PreloadTask(String rawUrl, int position) {
            this.rawUrl = rawUrl;
            this.position = position;
        }

        void start() {
            if (done || running() || proxy.isCached(rawUrl)) {
                return;
            }
            cancelled = false;
            future = executor.submit(this);
        }

        boolean running() {
            return future != null && !future.isDone();
        }

        void cancel() {
            cancelled = true;
            if (future != null) {
                future.cancel(false);
            }
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(proxy.getProxyUrl(rawUrl)).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[8 * 1024];
                int total = 0;
                int read;
                while (!cancelled && total < PRELOAD_LENGTH && (read = in.read(buffer)) != -1) {
                    total += read;
                }
                done = !cancelled;
                in.close();
            } catch (Exception ignored) {
                // A video that cannot be read now is simply not preloaded.
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
