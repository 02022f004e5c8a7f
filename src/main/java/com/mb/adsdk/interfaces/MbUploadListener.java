package com.mb.adsdk.interfaces;

public interface MbUploadListener {
    void fail(int code, String msg);

    /** link: the stored file's path on the server. */
    void success(String link);
}
