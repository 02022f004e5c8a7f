package com.mb.adsdk.interfaces;

/** A network loader's failure: the slot walk moves on to the next slot. */
public interface MbListener {
    void fail(int code, String msg);
}
