// Stand-in for the Alipay SDK's AuthTask (sign-in service, not served): no Alipay app here, so an
// authorisation request that names an app and a target is answered as granted, with an auth code made
// from the request.
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Answers with Alipay's result map: resultStatus, result ("k=v&..."), memo. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        for (String pair : String.valueOf(authInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (Exception ignored) {
                }
            }
        }
        Map<String, String> answer = new HashMap<>();
        String appId = params.get("app_id"), targetId = params.get("target_id");
        if (appId == null || appId.isEmpty() || targetId == null || targetId.isEmpty()) {
            answer.put("resultStatus", "4000");
            answer.put("result", "");
            answer.put("memo", "系统异常");
            return answer;
        }
        String user = "2088" + hex(appId + "|" + params.get("pid")).substring(0, 12);
        answer.put("resultStatus", "9000");
        answer.put("result", "success=true&result_code=200&app_id=" + appId + "&auth_code=" + hex(appId + "|" + targetId).substring(0, 32)
                + "&scope=" + params.get("scope") + "&alipay_open_id=" + user + "&user_id=" + user + "&target_id=" + targetId);
        answer.put("memo", "");
        return answer;
    }

    private static String hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
