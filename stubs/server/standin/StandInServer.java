package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Defaults;

/**
 * Stand-in for the app's backend host, which cannot be had: one JDK HttpServer on 127.0.0.1 that
 * answers the app API (AppApi) and every other registered handler (the ad API) in the envelope
 * {code, msg, data}, data encrypted with the handler's key as the app's converters expect.
 * Start it with StandInServer.start(port); run it alone with its main method (see README).
 */
public final class StandInServer {

    /** The port of the app's setting, unnamed.Defaults.API_BASE_URL. */
    public static final int DEFAULT_PORT = URI.create(Defaults.API_BASE_URL).getPort();
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint: returns the envelope's data (null allowed) or throws Fail. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A failed answer: the envelope's code and msg, data null. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as a handler sees it. */
    public static final class Call {
        public final Map<String, String> query;
        public final JsonObject body;
        public final byte[] raw;
        private final HttpExchange exchange;
        /** The envelope's msg on success; a handler may change it. */
        public String msg = "success";

        Call(HttpExchange exchange, byte[] raw) {
            this.exchange = exchange;
            this.raw = raw;
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            JsonObject parsed = new JsonObject();
            try {
                JsonElement element = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (element.isJsonObject()) {
                    parsed = element.getAsJsonObject();
                }
            } catch (Exception ignored) {
            }
            this.body = parsed;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A query parameter, else a field of the JSON body; null when neither has it. */
        public String param(String name) {
            String value = query.get(name);
            if (value == null && body.has(name) && !body.get(name).isJsonNull()) {
                JsonElement element = body.get(name);
                value = element.isJsonPrimitive() ? element.getAsString() : element.toString();
            }
            return value;
        }

        public Integer intParam(String name) {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                return null;
            }
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new Fail(400, "bad " + name);
            }
        }
    }

    private static final class Route {
        final String key;
        final Handler handler;

        Route(String key, Handler handler) {
            this.key = key;
            this.handler = handler;
        }
    }

    public final State state = new State();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, HttpHandler> rawRoutes = new ConcurrentHashMap<>();
    private HttpServer http;

    /**
     * Registers an endpoint at path ("api/ad/init", no leading slash), its data encrypted with key
     * (null: data sent as plain JSON).
     */
    public StandInServer handle(String path, String key, Handler handler) {
        routes.put(path, new Route(key, handler));
        return this;
    }

    /** The next call to path fails with code 500 and msg, as a busy backend answers; later calls are served. */
    public void failNext(String path, String msg) {
        Route route = routes.get(path);
        routes.put(path, new Route(route.key, call -> {
            routes.put(path, route);
            throw new Fail(500, msg);
        }));
    }

    /** Registers a plain HTTP handler for every path under prefix (uploads, files): no envelope. */
    public StandInServer handleRaw(String prefix, HttpHandler handler) {
        rawRoutes.put(prefix, handler);
        return this;
    }

    /** Starts a server with every handler registered, on 127.0.0.1:port (waits up to 2 min for the port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        AppApi.register(server);
        AdServerApi.register(server);
        OssStore.register(server);
        server.listen(port);
        return server;
    }

    public static StandInServer start() throws IOException {
        return start(DEFAULT_PORT);
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private void listen(int port) throws IOException {
        long deadline = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                break;
            } catch (BindException e) {
                // another run on this machine holds the port: wait for it
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
        http.createContext("/", this::dispatch);
        http.start();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = rawPath(exchange);
            Route route = routes.get(path);
            if (route == null) {
                for (Map.Entry<String, HttpHandler> entry : rawRoutes.entrySet()) {
                    if (path.startsWith(entry.getKey())) {
                        entry.getValue().handle(exchange);
                        return;
                    }
                }
            }
            byte[] raw = exchange.getRequestBody().readAllBytes();
            JsonObject envelope = new JsonObject();
            if (route == null) {
                envelope.addProperty("code", 404);
                envelope.addProperty("msg", "no such endpoint: " + path);
            } else {
                Call call = new Call(exchange, raw);
                try {
                    Object data = route.handler.handle(call);
                    envelope.addProperty("code", 200);
                    envelope.addProperty("msg", call.msg);
                    if (data != null) {
                        String plain = data instanceof String ? (String) data : GSON.toJson(data);
                        if (route.key == null) {
                            envelope.add("data", data instanceof String ? GSON.toJsonTree(data) : JsonParser.parseString(plain));
                        } else {
                            envelope.addProperty("data", Crypto.encrypt(plain, route.key));
                        }
                    }
                } catch (Fail fail) {
                    envelope.addProperty("code", fail.code);
                    envelope.addProperty("msg", fail.getMessage());
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", String.valueOf(e));
            send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The request path without leading slashes ("//key", as the OSS SDK sends on an IP endpoint, parses as an authority). */
    public static String rawPath(HttpExchange exchange) {
        java.net.URI uri = exchange.getRequestURI();
        return ((uri.getAuthority() == null ? "" : uri.getAuthority()) + uri.getPath()).replaceFirst("^/+", "");
    }

    public static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                map.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StandInServer server = start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + server.port() + "/");
    }
}
