package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Defaults;

/**
 * Stand-in for Aliyun OSS, the object store that the app's real OSS SDK uploads avatars to (a
 * service that can't be had here); AppApi.file keeps and serves the files. On an IP endpoint
 * the SDK sends PUT //<key>, the bucket only in its signature. A PUT signed "OSS id:signature"
 * (HMAC-SHA1 over OSS's string to sign) with a key from api/oss/token, carrying that key's STS
 * token, is stored as <bucket>/<key>, where GET serves it.
 */
public final class OssStore {

    /** Key prefixes the app uploads under. */
    public static final String[] PREFIXES = {Defaults.AVATAR_PATH};

    public static void register(StandInServer server) {
        for (String prefix : PREFIXES) {
            server.handleRaw(prefix, exchange -> put(server.state, exchange));
        }
    }

    private static void put(State state, HttpExchange exchange) throws IOException {
        String key = StandInServer.rawPath(exchange);
        byte[] body = exchange.getRequestBody().readAllBytes();
        Headers headers = exchange.getRequestHeaders();
        String auth = String.valueOf(headers.getFirst("Authorization"));
        int colon = auth.indexOf(':');
        String id = auth.startsWith("OSS ") && colon > 4 ? auth.substring(4, colon) : "";
        String secret;
        synchronized (state) {
            secret = state.ossKeys.get(id);
        }
        exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        if (!"PUT".equals(exchange.getRequestMethod()) || secret == null
                || !AppApi.md5(id + secret).equals(headers.getFirst("x-oss-security-token"))
                || !auth.substring(colon + 1).equals(sign(secret, headers, key))) {
            StandInServer.send(exchange, 403, "application/xml",
                    "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied</Code></Error>".getBytes());
            return;
        }
        synchronized (state) {
            state.files.put(Defaults.BUCKET_NAME + "/" + key, body);
        }
        exchange.getResponseHeaders().set("ETag", "\"" + AppApi.md5(body).toUpperCase(Locale.ROOT) + "\"");
        StandInServer.send(exchange, 200, "application/octet-stream", new byte[0]);
    }

    private static String sign(String secret, Headers headers, String key) {
        StringBuilder text = new StringBuilder("PUT\n");
        for (String name : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            String value = headers.getFirst(name);
            text.append(value == null ? "" : value).append('\n');
        }
        Map<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            String name = header.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-oss-")) {
                ossHeaders.put(name, header.getValue().get(0).trim());
            }
        }
        ossHeaders.forEach((name, value) -> text.append(name).append(':').append(value).append('\n'));
        text.append('/').append(Defaults.BUCKET_NAME).append('/').append(key);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
