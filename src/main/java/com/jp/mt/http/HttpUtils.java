/*
 * Lazily creates one shared HttpUtils whose post hands the call to the shared HttpClient;
 * HttpParams and HttpCallback fit there because they extend RequestParams and ResponseCallback.
 */
package com.jp.mt.http;

import android.content.Context;

/** The upload client name; hands every request on to HttpClient. */
public class HttpUtils {

    private static HttpUtils instance;

    /**
     * Synchronized so concurrent first calls still create one instance; the context is not kept.
     */
    public static synchronized HttpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public void post(Context context, String action, HttpParams params, HttpCallback callback) {
        HttpClient.getInstance(context).post(context, action, params, callback);
    }
}
