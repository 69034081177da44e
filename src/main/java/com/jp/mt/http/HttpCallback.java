package com.jp.mt.http;

/** Callback for HttpUtils; the same as ResponseCallback. */
public abstract class HttpCallback extends ResponseCallback {

    public HttpCallback(int requestCode) {
        super(requestCode);
    }
}
