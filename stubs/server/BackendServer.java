// Stand-in for the app's own API server, which can't be had: a small HTTP backend on a free loopback
// port, its state kept in memory and seeded from seed.json beside this file. Answers are computed from
// that state and the request, in the BaseResponse shape ({code, msg, time, data}) the app's beans read.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** One request: method, path (without the /api/vN/ or /static/ prefix), its path groups and parameters. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Matcher match;
        public final Map<String, String> params;
        /** Request headers (first value of each, names in lower case). */
        public final Map<String, String> headers = new LinkedHashMap<>();

        Request(String method, String path, Matcher match, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.match = match;
            this.params = params;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public int group(int i) {
            return Integer.parseInt(match.group(i));
        }
    }

    /** Thrown by a handler to answer with a non-200 code in the body. */
    public static final class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Pattern PREFIX = Pattern.compile("^/(api/v[0-9]+(-[0-9]+)?|static)/");
    private static final Path SEED = Paths.get("stubs", "server", "seed.json");

    private final Map<String, Function<Request, JsonElement>> routes = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();
    private final Map<String, Function<String, byte[]>> raw = new LinkedHashMap<>();
    private HttpServer http;
    private JsonObject state;

    public BackendServer() {
        reset();
        Endpoints.register(this);
    }

    /** Starts on a free loopback port. */
    public BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        raw.forEach((prefix, body) -> http.createContext(prefix, ex -> {
            byte[] bytes;
            synchronized (this) {
                log.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath().substring(1));
                bytes = body.apply(ex.getRequestURI().getPath());
            }
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }));
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** Base URL, e.g. http://127.0.0.1:41234 (the app appends /api/v1/ etc.). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Reloads the state from the seed file. */
    public synchronized void reset() {
        try {
            state = JsonParser.parseString(Files.readString(SEED)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED.toAbsolutePath(), e);
        }
        log.clear();
    }

    public synchronized JsonObject state() {
        return state;
    }

    /** "GET /path" of each request served, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    /** Registers a handler for a method and a path pattern (a regex over the path without prefix). */
    public void on(String method, String pathRegex, Function<Request, JsonElement> handler) {
        routes.put(method + " " + pathRegex, handler);
    }

    /** Serves raw bytes (media) under a path prefix, computed from the request path. */
    public void raw(String prefix, Function<String, byte[]> body) {
        raw.put(prefix, body);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String full = ex.getRequestURI().getPath();
        Matcher prefix = PREFIX.matcher(full);
        String path = prefix.find() ? full.substring(prefix.end()) : full.replaceFirst("^/", "");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        try (InputStream in = ex.getRequestBody()) {
            String raw = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(raw, type, params);
            } else {
                parseForm(new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), params);
            }
            if (raw.startsWith("{")) {
                // the API host's bodies are JSON: a field by its value, a list or object by its JSON text
                JsonParser.parseString(new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8))
                        .getAsJsonObject().entrySet().stream().filter(e -> !e.getValue().isJsonNull())
                        .forEach(e -> params.put(e.getKey(), e.getValue().isJsonPrimitive()
                                ? e.getValue().getAsString() : e.getValue().toString()));
            }
        }
        JsonObject body = new JsonObject();
        int status = 200;
        synchronized (this) {
            log.add(method + " " + path);
            Function<Request, JsonElement> handler = null;
            Matcher match = null;
            for (Map.Entry<String, Function<Request, JsonElement>> e : routes.entrySet()) {
                String[] key = e.getKey().split(" ", 2);
                Matcher m = Pattern.compile(key[1]).matcher(path);
                if (key[0].equals(method) && m.matches()) {
                    handler = e.getValue();
                    match = m;
                    break;
                }
            }
            if (handler == null) {
                status = 404;
                body.addProperty("code", 404);
                body.addProperty("msg", "no such endpoint: " + path);
            } else {
                try {
                    Request request = new Request(method, path, match, params);
                    ex.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
                    JsonElement data = handler.apply(request);
                    body.addProperty("code", 200);
                    body.addProperty("msg", "ok");
                    body.add("data", data == null ? JsonNull.INSTANCE : data);
                } catch (Failure f) {
                    if (f.code == 401) status = 401;
                    body.addProperty("code", f.code);
                    body.addProperty("msg", f.getMessage());
                }
            }
            body.addProperty("time", System.currentTimeMillis() / 1000);
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty() || raw.startsWith("{")) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Multipart fields: a text part by its value, a file part by its file name. */
    private static void parseMultipart(String raw, String type, Map<String, String> into) {
        int at = type.indexOf("boundary=");
        if (at < 0) return;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        for (String part : raw.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            into.put(name.group(1), file.find() ? file.group(1)
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** A page of a list in BasePageBean's shape: {list, pageIndex, pageSize, count}. */
    public static JsonObject page(JsonArray all, int pageIndex, int pageSize) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pageIndex", pageIndex);
        page.addProperty("pageSize", pageSize);
        page.addProperty("count", all.size());
        return page;
    }
}
