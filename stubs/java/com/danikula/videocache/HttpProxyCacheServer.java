package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for the video cache library's local proxy server (AndroidVideoCache), which no registry
 * serves: it runs no proxy and caches nothing, so every URL is handed back as it is and the player
 * and the preload tasks read the source directly.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public boolean isCached(String url) {
        return false;
    }
}
