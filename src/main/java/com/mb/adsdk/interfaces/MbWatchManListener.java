package com.mb.adsdk.interfaces;

public interface MbWatchManListener {
    /** Whether the risk check passed; it is called on failure too. */
    void result(Boolean pass);
}
