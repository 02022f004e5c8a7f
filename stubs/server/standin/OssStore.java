package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the object store the app uploads to (OSS on an IP endpoint, the bucket named by the
 * Host header): PUT /<key> stores the body when it carries an OSS signature and an STS token, GET
 * /<key> serves it back, so an object's public URL is the endpoint + key. Keys under PREFIXES only.
 */
public final class OssStore {

    public static final String[] PREFIXES = {"avatar/"};

    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    public static void register(StandInServer server) {
        OssStore store = new OssStore();
        server.oss = store;
        for (String prefix : PREFIXES) {
            server.handleRaw(prefix, store::handle);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String key = StandInServer.rawPath(exchange);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String method = exchange.getRequestMethod();
        if ("PUT".equals(method)) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
            if (auth == null || !auth.startsWith("OSS ") || token == null || token.isEmpty()) {
                error(exchange, 403, "AccessDenied");
                return;
            }
            objects.put(key, body);
            exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            StandInServer.send(exchange, 200, "application/octet-stream", new byte[0]);
        } else if ("GET".equals(method) && objects.containsKey(key)) {
            StandInServer.send(exchange, 200, "application/octet-stream", objects.get(key));
        } else {
            error(exchange, 404, "NoSuchKey");
        }
    }

    private static void error(HttpExchange exchange, int status, String code) throws IOException {
        exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        StandInServer.send(exchange, status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>"
                + code + "</Code><Message>" + code + "</Message></Error>").getBytes());
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
