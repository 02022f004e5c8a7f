/*
 * Reports an analytics event whose single parameter value is encrypted with a fetched key before
 * sending.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class StatsReporter {

    /**
     * 发出加密参数上报事件
     *
     * @param context   上下文
     * @param eventName 事件名
     * @param paramKey  参数名
     * @param paramVal  待加密的参数值
     */
    synchronized public static void reportEncryptedEvent(Context context, String eventName, String paramKey, String paramVal) {
        // A missing event name, parameter name or context drops the event silently; paramVal is
        // not checked here.
        if (StringUtils.isEmpty(eventName) || StringUtils.isEmpty(paramKey) || context == null) {
            return;
        }
        // Any failure in key lookup, encryption or reporting is swallowed, so callers never
        // receive an exception.
        try {
            final String key = CryptoUtils.getKey();
            String encryptedStr = CryptoUtils.encrypt(key, paramVal);
            Map<String, String> map = new HashMap<>();
            map.put(paramKey, encryptedStr);
            EventTracker.report(context, eventName, map);
        } catch (Throwable ignored) {

        }
    }

}
