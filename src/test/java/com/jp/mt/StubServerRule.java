package com.jp.mt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.main.bean.AppVersionResult;
import com.jp.mt.ui.main.bean.MessageCount;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import backend.StubServer;
import butterknife.internal.DebouncingOnClickListener;

/** Starts the stand-in backend with a fresh seed on the app's port for each test, and stops it after. */
public class StubServerRule extends ExternalResource {

    public static final int PORT = 8089;

    private StubServer server;
    private HttpServer late;

    @Override
    protected void before() {
        // ButterKnife ignores bound clicks until a posted runnable re-enables them; a test that
        // ended right after a click would leave them off for the next test in this JVM.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server = StubServer.start(PORT);
    }

    @Override
    protected void after() {
        stop();
        if (late != null) {
            late.stop(0);
        }
    }

    /** Stops the server early, so that a test can see how the app takes a failing request. */
    public void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * The URL of a file no server holds, whose 404 comes 500 ms late (from a server of its own,
     * stopped after the test), so that files the stand-in serves at once arrive before it fails.
     */
    public String lateMissingFile(String name) {
        try {
            late = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        late.createContext("/", ex -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        late.start();
        return "http://127.0.0.1:" + late.getAddress().getPort() + "/files/" + name;
    }

    /** Waits until the COS uploads under way have ended; their reports wait on the main looper. */
    public void awaitUploads() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("cos-upload")) {
                thread.join();
            }
        }
    }

    /** Signs in as user 1 and loads the config and counts, as the start screens do; returns the app. */
    public AppApplication signIn() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        BaseResult<UserInfo> user = JsonUtils.fromJson(post("WxLogin", "openid", "standin-openid-1"),
                new TypeToken<BaseResult<UserInfo>>() {
                }.getType());
        app.setUserInfo(user.getData());
        BaseResult<AppVersionResult> config = JsonUtils.fromJson(post("GetAppConfig", "userId", "1"),
                new TypeToken<BaseResult<AppVersionResult>>() {
                }.getType());
        app.setAppConfig(config.getData());
        BaseResult<MessageCount> count = JsonUtils.fromJson(post("GetMessageCount", "userId", "1"),
                new TypeToken<BaseResult<MessageCount>>() {
                }.getType());
        app.setMessageCount(count.getData());
        return app;
    }

    /** The server's live data list of that name (e.g. "goods"), for a test that needs more rows than the seed. */
    @SuppressWarnings("unchecked")
    public List<JsonObject> data(String name) {
        try {
            Field store = StubServer.class.getDeclaredField("store");
            store.setAccessible(true);
            Object s = store.get(server);
            Field list = s.getClass().getDeclaredField(name);
            list.setAccessible(true);
            return (List<JsonObject>) list.get(s);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads); fails after 10 s. */
    public void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Posts an action to the server as the app does (form fields name, value, ...) and returns the reply body. */
    public String post(String action, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < fields.length; i += 2) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/api/" + action).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
