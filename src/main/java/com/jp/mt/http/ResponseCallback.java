package com.jp.mt.http;

/**
 * Receives the result of one HttpClient request on the main thread: onStart, then onSuccess with
 * the raw reply body or onFailure for a transport/HTTP error, then onFinish.
 */
public abstract class ResponseCallback {

    /** The number the caller created this callback with. */
    protected final int requestCode;

    public ResponseCallback(int requestCode) {
        this.requestCode = requestCode;
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public abstract void onSuccess(int statusCode, String body, int index);

    public abstract void onFailure(int statusCode, String errorMsg, Throwable ex);
}
