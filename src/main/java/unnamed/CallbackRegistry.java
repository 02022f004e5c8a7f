/*
 * Keeps a static, concurrent map from request id string to ResultCallback. deliverResult removes
 * the entry before invoking it, so each registered callback fires at most once, and any exception
 * it throws is logged rather than rethrown.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 回调注册表
 * 用于存储 requestId -> ResultCallback 映射
 */
public final class CallbackRegistry {

    public static final Map<String, ResultCallback> callbacks = new ConcurrentHashMap<>();

    public static long lastRequestId = -1;

    /**
     * 结果回调接口
     */
    public interface ResultCallback {
        void onResult(int ret, String reason, Bundle binder);
    }

    /**
     * 交付回调
     */
    public static void deliverResult(String requestId, int ret, String reason, Bundle binder) {
        // An unknown or already delivered id yields null here and is silently ignored.
        ResultCallback callback = callbacks.remove(requestId);
        if (callback != null) {
            try {
                callback.onResult(ret, reason, binder);
            } catch (Throwable e) {
                Logger.d(e);
            }
        }
    }

}
