/*
 * Tracker calls it on the main thread with the server's unwrapped answer.
 */
package com.mb.adsdk.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MbApiListener<T> {
    /**
     * code is the server's code, an HTTP status, or -1.
     */
    void onFailure(int code, @NonNull String message);

    void onSuccess(@Nullable T data, @NonNull String msg);
}
