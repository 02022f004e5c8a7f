package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/** Reports a counted event with its parameters to the analytics SDK. */
public final class EventTracker {
    private EventTracker() {}

    public static void report(Context context, String eventName, Map<String, String> params) {
        MobclickAgent.onEvent(context, eventName, params);
    }
}
