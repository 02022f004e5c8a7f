/*
 * Debounces clicks using one static last-click time and id shared by all callers; isFastClick uses
 * id -1, and both wrappers use a 2000 ms window.
 */
package com.valmedex.hbao.utils;

public class ButtonUtils {
    public static long lastClickTime;
    public static int lastClickId = -1;

    public static boolean isFastClick() {
        return checkFastClick(-1, 2000L);
    }

    public static boolean isFastClickFor(int clickId) {
        return checkFastClick(clickId, 2000L);
    }

    // 同一个id在间隔时间内再次点击时返回true
    public static boolean checkFastClick(int clickId, long intervalMillis) {
        long now = System.currentTimeMillis();
        long last = lastClickTime;
        // A repeat inside the window returns true without updating the record, so the window
        // counts from the last accepted click; a different id always passes.
        if (lastClickId == clickId && last > 0 && now - last < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        lastClickId = clickId;
        return false;
    }
}
