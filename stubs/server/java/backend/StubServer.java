// Stand-in for the app's backend, which can't be had: a small working replacement serving every
// action the app calls, with its data in memory (loaded from backend/seed.json).
package backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP and routing. POST /api/&lt;Action&gt; with form fields answers the action's JSON (or text);
 * POST /upload/&lt;path&gt; stores the body; GET /files/&lt;path&gt; serves stored files; GET /web/&lt;page&gt;
 * a small page; GET /s/&lt;code&gt; redirects a short link.
 */
public class StubServer {

    /** One action: the request's form fields in, the reply (JSON element or plain text) out. */
    interface Action {
        Object run(Req q);
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    final Store store;
    private final Map<String, Action> actions = new HashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        new Account(store).register(actions);
        new Catalog(store).register(actions);
        new Trade(store).register(actions);
        http.createContext("/api/", this::api);
        http.createContext("/upload/", ex -> {
            String url = store.putFile(path(ex, "/upload/"), ex.getRequestBody().readAllBytes());
            reply(ex, 200, "application/json", Store.obj("url", url).toString().getBytes(StandardCharsets.UTF_8));
        });
        http.createContext("/files/", ex -> {
            byte[] b = store.files.get(path(ex, "/files/"));
            reply(ex, b == null ? 404 : 200, b == null ? "text/plain" : type(ex.getRequestURI().getPath()),
                    b == null ? "not found".getBytes() : b);
        });
        http.createContext("/web/", ex -> {
            String page = path(ex, "/web/"), query = ex.getRequestURI().getQuery();
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body><h1>"
                    + page + "</h1><p>" + (query == null ? "" : query.replace("<", "&lt;")) + "</p>"
                    + (page.equals("wallet") ? "<a href=\"javascript:Android.OpenCashApply()\">提现</a>" : "") + "</body></html>";
            reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        http.createContext("/s/", ex -> {
            String target;
            synchronized (store) {
                target = store.shortUrls.get(path(ex, "/s/"));
            }
            if (target != null) {
                ex.getResponseHeaders().set("Location", target);
            }
            reply(ex, target == null ? 404 : 302, "text/plain", new byte[0]);
        });
        http.setExecutor(pool);
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
    }

    /** The port the server listens on (useful when started on port 0). */
    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in server at " + s.store.base + "/api/");
    }

    private void api(HttpExchange ex) throws IOException {
        String name = path(ex, "/api/").trim();
        Action action = actions.get(name);
        if (action == null) {
            reply(ex, 404, "text/plain", ("unknown action " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), form);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
        Object out;
        synchronized (store) {
            try {
                out = action.run(new Req(store, form));
            } catch (Store.Fail f) {
                out = Store.fail(f.getMessage());
            }
        }
        boolean json = out instanceof JsonElement;
        // the pages named in replies open for the user who asks
        String uid = form.containsKey("userId") ? form.get("userId") : form.getOrDefault("user_id", "{uid}");
        reply(ex, 200, json ? "application/json; charset=utf-8" : "text/plain; charset=utf-8",
                String.valueOf(out).replace("{uid}", uid.trim()).getBytes(StandardCharsets.UTF_8));
    }

    private static void parse(String s, Map<String, String> form) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String path(HttpExchange ex, String prefix) {
        return ex.getRequestURI().getPath().substring(prefix.length());
    }

    private static String type(String path) {
        return path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".html") ? "text/html" : "image/png";
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    /** The form fields of one api request. */
    static class Req {
        final Store store;
        final Map<String, String> form;

        Req(Store store, Map<String, String> form) {
            this.store = store;
            this.form = form;
        }

        String s(String k) {
            String v = form.get(k);
            return v == null ? "" : v.trim();
        }

        /** A required field: missing or empty fails the request. */
        String need(String k) {
            String v = s(k);
            if (v.isEmpty()) {
                throw new Store.Fail("缺少参数：" + k);
            }
            return v;
        }

        int i(String k) {
            String v = s(k);
            try {
                return v.isEmpty() ? 0 : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Store.Fail("参数错误：" + k);
            }
        }

        /** The user named by userId (or user_id); unknown fails the request. */
        com.google.gson.JsonObject user() {
            return store.user(form.containsKey("userId") ? need("userId") : need("user_id"));
        }

        int userId() {
            return Store.i(user(), "userId");
        }

        int page() {
            int p = form.containsKey("page") ? i("page") : i("pageIndex");
            return Math.max(p, 1);
        }

        int size(int dflt) {
            int n = i("pageSize");
            return n > 0 ? n : dflt;
        }
    }
}
