// Stand-in for UMeng common's UMConfigure (the served 9.5.6 jar fails JVM bytecode verification, so it
// cannot load here): keeps the app key and channel it is started with.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static String appKey;
    public static String channel;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }
}
