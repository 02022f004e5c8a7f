package com.mb.adsdk;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings of the ad code: the ad server's base URL, the key of its encrypted data and the
 * user's token. Each has a default that points at this machine and may be replaced with put.
 */
public class ConfigStore {
    public static final String BASE_URL = "baseUrl";
    public static final String ECB_KEY = "mbEcbKey";
    public static final String TOKEN = "accessToken";
    public static final String CLIENT_ID = "clientId";

    public static final ConfigStore instance = new ConfigStore();

    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    private ConfigStore() {
        values.put(BASE_URL, unnamed.Defaults.API_BASE_URL);
        values.put(ECB_KEY, "hbaoAdStandIn16k");
    }

    public String get(String key) {
        return values.get(key);
    }

    /** A null value removes the setting. */
    public void put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
