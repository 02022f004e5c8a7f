/*
 * MbAdSdk's gate answer: false for an empty or mismatched app id.
 */
package com.mb.adsdk.interfaces;

public interface MbInitAdListener {
    void success(boolean isOk);
}
