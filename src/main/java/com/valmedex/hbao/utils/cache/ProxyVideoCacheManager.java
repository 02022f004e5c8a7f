package com.valmedex.hbao.utils.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

/**
 * Holds the one video cache proxy of the app and clears its cache.
 */
public class ProxyVideoCacheManager {
    public static final String CACHE_DIR = "video-cache";

    private static HttpProxyCacheServer proxy;

    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }

    /**
     * Deletes every cached video file; false when one could not be deleted.
     */
    public static boolean clearAllCache(Context context) {
        return context != null && delete(new File(context.getCacheDir(), CACHE_DIR));
    }

    private static boolean delete(File file) {
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= delete(child);
            }
        }
        return (!file.exists() || file.delete()) && ok;
    }
}
