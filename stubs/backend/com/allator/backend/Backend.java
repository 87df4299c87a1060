// The mall's backend stand-in for local runs and tests: a small HTTP server (JDK httpserver + Gson)
// that answers the app's Api.kt endpoints from in-memory state seeded by mall.json. Endpoints live at
// the root ("user/guest" is served at /user/guest), pictures under /img/, HTML pages under /page/.
// A success is the bare JSON bean or array the app's Retrofit call expects; a failure is an HTTP
// error status with {"error": "..."} (401 for an unknown auth key).
package com.allator.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {
    /** Answers one path: a JsonElement is sent as JSON, a Raw as it is. */
    interface Route {
        Object answer(Req r) throws Exception;
    }

    /** A non-JSON answer (a picture or a page). */
    static final class Raw {
        final String type;
        final byte[] data;
        Raw(String type, byte[] data) { this.type = type; this.data = data; }
    }

    /** Ends a request with an HTTP error status and {"error": message}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");

    private final State state;
    private final ParkingEndpoints parking;
    private final HttpServer server;
    private final ExecutorService pool;
    /** Exact path -> handler; these need the mall's api_key. */
    private final Map<String, Route> api = new LinkedHashMap<>();
    /** How often each path was asked for. */
    private final Map<String, Integer> hits = new java.util.concurrent.ConcurrentHashMap<>();
    /** Path prefix -> handler for plain GETs of pictures and pages. */
    private final Map<String, Route> files = new LinkedHashMap<>();

    private Backend(State state, int port) throws IOException {
        this.state = state;
        server = HttpServer.create(new InetSocketAddress(port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        new StartEndpoints(state).register(this);
        new AuthEndpoints(state).register(this);
        parking = new ParkingEndpoints(state);
        parking.register(this);
        new ReceiptEndpoints(state).register(this);
        new ProfileEndpoints(state).register(this);
        new OfferEndpoints(state).register(this);
        new BonusEndpoints(state).register(this);
        new PlaceEndpoints(state).register(this);
    }

    /** Starts the stand-in on the port (0 = any free port) with the seed read from mall.json. */
    public static Backend start(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        Backend b = new Backend(State.load(), port);
        b.server.start();
        log("started on port " + b.port() + ", mall " + b.state.mallId + " \"" + b.state.mall().get("title").getAsString() + "\"");
        return b;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        log("stopped");
    }

    /** The in-memory state, for tests that inspect or prepare it. */
    public State state() { return state; }

    /** The car park of the parking endpoints, for tests that inspect or prepare it. */
    public ParkingEndpoints parking() { return parking; }

    /** The last SMS code sent to a phone (as the app sends it, e.g. 9001234567), or null. */
    public String lastSmsCode(String phone) { return state.lastSmsCode(phone); }

    /** Signs in the user with this phone (creating it if new) and returns a fresh auth key. */
    public String authKeyFor(long msisdn) { return state.issueAuthKey(state.user(msisdn), null); }

    /** How many requests reached this path (e.g. "place/list"). */
    public int hits(String path) { return hits.getOrDefault(path, 0); }

    void api(String path, Route r) { api.put(path, r); }

    void files(String prefix, Route r) { files.put(prefix, r); }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        Req r = null;
        try {
            r = new Req(ex, port());
            Object out = route(r);
            if (out instanceof Raw) {
                type = ((Raw) out).type;
                body = ((Raw) out).data;
            } else {
                body = GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            body = error(f.getMessage());
        } catch (Exception e) {
            e.printStackTrace(System.out);
            status = 500;
            body = error("Внутренняя ошибка: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        log(ex.getRequestMethod() + " /" + (r == null ? ex.getRequestURI().getPath() : r.path + " " + r)
                + " -> " + status + " " + body.length + "b");
    }

    private Object route(Req r) throws Exception {
        hits.merge(r.path, 1, Integer::sum);
        Route a = api.get(r.path);
        if (a != null) {
            String key = state.mall().get("api_key").getAsString();
            if (!key.equals(r.str("api_key"))) throw new Fail(403, "Неверный api_key");
            return a.answer(r);
        }
        for (Map.Entry<String, Route> e : files.entrySet()) {
            if (r.path.startsWith(e.getKey())) return e.getValue().answer(r);
        }
        throw new Fail(404, "Нет такого метода: /" + r.path);
    }

    private static byte[] error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    static void log(String s) {
        System.out.println("[backend " + LocalTime.now().format(CLOCK) + "] " + s);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }
}
