/*
 * buildAuthInfoMap fills a sorted map with fixed auth fields plus the three ids passed in, and
 * buildOrderParam joins any map into a query string in that map's iteration order.
 */
package com.valmedex.hbao.utils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the Alipay authorisation request ("快捷登录授权") from the ids the server hands out; the
 * server's signature is appended by the caller.
 */
public class OrderInfoUtil2_0 {

    public static Map<String, String> buildAuthInfoMap(String pid, String appId, String targetId, boolean rsa2) {
        // A TreeMap keeps keys in ascending order, so the string starts apiname, app_id, app_name,
        // auth_type and ends sign_type, target_id.
        Map<String, String> map = new TreeMap<>();
        map.put("apiname", "com.alipay.account.auth");
        map.put("method", "alipay.open.auth.sdk.code.get");
        map.put("app_id", appId);
        map.put("app_name", "mc");
        map.put("biz_type", "openservice");
        map.put("pid", pid);
        map.put("product_id", "APP_FAST_LOGIN");
        map.put("scope", "kuaijie");
        map.put("target_id", targetId);
        map.put("auth_type", "AUTHACCOUNT");
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        return map;
    }

    /** "key=value&..." with each value URL-encoded. */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value becomes empty, so a null targetId yields target_id= with nothing after
            // it.
            String value = entry.getValue() == null ? "" : entry.getValue();
            try {
                // Spaces become '+', other unsafe characters become UTF-8 percent escapes; keys
                // are appended unencoded, and if encoding throws, the raw value is kept.
                value = URLEncoder.encode(value, "UTF-8");
            } catch (Exception ignored) {
            }
            sb.append(entry.getKey()).append('=').append(value);
        }
        return sb.toString();
    }
}
