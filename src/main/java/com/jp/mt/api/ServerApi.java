package com.jp.mt.api;

import com.google.gson.Gson;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;

import java.net.URLEncoder;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Rx form of the api: request(baseUrl, action, values...) posts the values by position as the form
 * fields p0, p1, ... through HttpClient's transport and emits the reply parsed as a BaseResult.
 * The request runs when the Observable is subscribed, on the subscribing thread.
 */
public class ServerApi {

    private static final int TIMEOUT = 15 * 1000;

    /** hostType picks the backend; the app has one. */
    public static ServerApi create(int hostType) {
        return new ServerApi();
    }

    public static String getBaseUrl() {
        return AppConstants.API_BASE_URL;
    }

    public Observable request(final String baseUrl, final String action, final String... values) {
        return Observable.fromCallable(new Callable<BaseResult>() {
            @Override
            public BaseResult call() throws Exception {
                RequestParams params = new RequestParams();
                for (int i = 0; i < values.length; i++) {
                    params.put("p" + i, values[i]);
                }
                String body = HttpClient.execute(baseUrl + URLEncoder.encode(action, "UTF-8"), params.toString(), TIMEOUT);
                return new Gson().fromJson(body, BaseResult.class);
            }
        });
    }
}
