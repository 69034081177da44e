/*
 * Runs every asynchronous request on one process-wide thread pool, shared by all HttpClient
 * instances, and posts results back through a Handler on the main looper. getInstance hands out
 * one shared client, whose timeout setting therefore applies to all of its callers; create makes a
 * separate client with its own timeout. post, doPost and sendRequest all forward to request, which
 * serializes the form, builds the URL and calls the static execute on a pool thread. execute is
 * also callable directly and blocks its thread until the body is read.
 */
package com.jp.mt.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jp.mt.app.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one transport. Each call POSTs the params as UTF-8 form fields to
 * AppConstants.API_BASE_URL + action on a background thread; the reply body goes to
 * onSuccess(status, body, 0), a transport or HTTP error to onFailure, on the main thread.
 * onStart runs before the request and onFinish after the result, both on the main thread.
 */
public class HttpClient {

    /**
     * A cached pool starts a new thread when none is idle and reuses idle ones, so concurrent
     * requests do not wait behind one another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static HttpClient instance;

    /**
     * Results are posted through this main-looper Handler so callbacks may touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Default of 15 000 ms, used as both connect and read timeout in execute.
     */
    private int timeout = 15 * 1000;

    /**
     * Synchronized lazy creation, so two threads calling at once still get the same instance; the
     * context argument is not used.
     */
    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * Returns a new client each time; it still shares the static executor.
     */
    public static HttpClient create(Context context) {
        return new HttpClient();
    }

    /** Connect and read timeout in milliseconds. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void request(Context context, String action, RequestParams params, ResponseCallback callback) {
        // onStart is called directly on the thread that calls request, before the work is queued.
        callback.onStart();
        // The form is built here on the calling thread, so changes to params after this call do
        // not reach the body.
        final String form = params.toString();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // URLEncoder turns a space into '+', which a URL path keeps as a literal plus,
                    // so it is swapped for %20; for example "Get Home" becomes "Get%20Home", and a
                    // '/' in action becomes %2F.
                    String url = AppConstants.API_BASE_URL + URLEncoder.encode(action, "UTF-8").replace("+", "%20");
                    final String body = execute(url, form, timeout);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Status 200 is passed for every successful reply, even when execute
                            // accepted another code below 400; index is always 0.
                            callback.onSuccess(200, body, 0);
                            callback.onFinish();
                        }
                    });
                } catch (final HttpStatusException e) {
                    // This catch must come before the IOException one, since HttpStatusException
                    // is a subclass; it forwards the real HTTP status, while other I/O errors
                    // report 0.
                    fail(callback, e.status, e);
                } catch (final IOException e) {
                    fail(callback, 0, e);
                }
            }
        });
    }

    public void post(Context context, String action, RequestParams params, ResponseCallback callback) {
        request(context, action, params, callback);
    }

    public void doPost(Context context, String action, RequestParams params, ResponseCallback callback) {
        request(context, action, params, callback);
    }

    public void sendRequest(Context context, String action, RequestParams params, ResponseCallback callback) {
        request(context, action, params, callback);
    }

    /**
     * Posts onFailure and then onFinish to the main thread; for an HTTP error the message reads
     * like "HTTP 404 Not Found".
     */
    private void fail(final ResponseCallback callback, final int status, final IOException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(status, e.getMessage(), e);
                callback.onFinish();
            }
        });
    }

    /** POSTs the form to url and returns the reply body; blocks the calling thread. */
    public static String execute(String url, String form, int timeout) throws IOException {
        // openConnection does not contact the server yet; the connection is made when the output
        // stream is requested.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Requesting the output stream opens the connection and sends the headers;
            // setDoOutput(true) above must precede it.
            OutputStream out = conn.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            int status = conn.getResponseCode();
            // Any 4xx or 5xx reply becomes an HttpStatusException carrying the code, e.g. 500
            // gives "HTTP 500 Internal Server Error", instead of reading an error body.
            if (status >= 400) {
                throw new HttpStatusException(status, "HTTP " + status + " " + conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; each pass copies only the n
            // bytes actually read.
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the reply declares.
            return buf.toString("UTF-8");
        } finally {
            // disconnect runs on success and on every exception, so the connection is released
            // either way.
            conn.disconnect();
        }
    }

    /**
     * An IOException that also keeps the HTTP status so request can pass it to onFailure.
     */
    static class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
