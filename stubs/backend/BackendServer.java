// Stand-in for the app's backend server, which can't be had: a small loopback HTTP server on the
// JDK's com.sun.net.httpserver. It serves only the endpoints the app's jobs call, each a form POST
// answered with the app's envelope {"code":200,"msg":"...","data":...}, computed from the state it
// keeps (the user, gold, sign-in days, tasks, withdrawals...) and the request.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Start with {@link #start()} (127.0.0.1, a free port) and point the app at {@link #getBaseUrl()}
 * (system property "app.baseUrl", read by com.zzxy.httplibrary.QdHttp). {@link #stop()} ends it.
 */
public class BackendServer {

    /** A refused request: the envelope carries code and msg, and no data. */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
    /** What the server knows; endpoints read and change it. */
    final BackendState state = new BackendState();

    private BackendServer(HttpServer server) {
        this.server = server;
        BackendRoutes.register(this);
        BackendRoutes.registerHome(this);
        PagesRoutes.register(this);
        WalkHomeRoutes.register(this);
        SignRoutes.register(this);
        LotteryRoutes.register(this);
        AtmRoutes.register(this);
        TaskRoutes.register(this);
        AnswerRoutes.register(this);
        WalletRoutes.register(this);
        AnswerHomeRoutes.register(this);
        server.createContext("/", this::handle);
        BackendVideos.register(server);
    }

    public static BackendServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendServer backend = new BackendServer(http);
        http.start();
        return backend;
    }

    /** "http://127.0.0.1:port/" */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void route(String path, Function<Map<String, String>, Object> handler) {
        routes.put(path, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Function<Map<String, String>, Object> handler = routes.get(path);
        Map<String, Object> envelope = new LinkedHashMap<>();
        int httpStatus = 200;
        if (handler == null) {
            httpStatus = 404;
            envelope.put("code", 404);
            envelope.put("msg", "no such endpoint: " + path);
        } else {
            Map<String, String> params = parseForm(readAll(exchange.getRequestBody()));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) params.putAll(parseForm(query));
            String header = exchange.getRequestHeaders().getFirst("HEADER");
            if (header != null && !params.containsKey("token")) params.put("token", header);
            try {
                Object data;
                synchronized (state) {
                    data = handler.apply(params);
                }
                envelope.put("code", 200);
                envelope.put("msg", "success");
                envelope.put("data", data);
            } catch (Fail fail) {
                envelope.put("code", fail.code);
                envelope.put("msg", fail.getMessage());
            }
        }
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return buffer.toString(StandardCharsets.UTF_8.name());
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** Items [page*ps, page*ps+ps) of all, empty past the end. */
    static <T> List<T> page(List<T> all, String page, String ps) {
        int size = Math.max(1, parseInt(ps, 10));
        int from = Math.max(0, parseInt(page, 0)) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
