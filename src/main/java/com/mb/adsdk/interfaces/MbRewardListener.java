package com.mb.adsdk.interfaces;

/** A reward video loader's events, heard by MbInspire. */
public interface MbRewardListener {
    void fail(int code, String msg);

    void onClose();

    void reward();
}
