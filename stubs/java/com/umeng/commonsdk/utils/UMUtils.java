// Stand-in for UMeng common's UMUtils (the served 9.5.6 jar fails JVM bytecode verification).
package com.umeng.commonsdk.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class UMUtils {

    /** True in the app's main process (its name is the package name). */
    public static boolean isMainProgress(Context context) {
        String process = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        return process == null || process.equals(context.getPackageName());
    }
}
