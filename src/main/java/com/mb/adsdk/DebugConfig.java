package com.mb.adsdk;

public class DebugConfig {
    /** Prints every decrypted ad server answer. */
    public static boolean debug = false;
}
