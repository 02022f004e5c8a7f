// Stand-in for UMeng analytics' MobclickAgent (the served common 9.5.6 jar fails JVM bytecode
// verification): keeps the reported events in memory instead of sending them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode {AUTO, MANUAL}

    public static PageMode pageMode = PageMode.AUTO;
    /** "eventName params" per onEvent, "signOff" per onProfileSignOff. */
    public static final List<String> events = new ArrayList<>();

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static synchronized void onEvent(Context context, String eventName, Map<String, String> params) {
        events.add(eventName + " " + params);
    }

    public static synchronized void onProfileSignOff() {
        events.add("signOff");
    }
}
