package com.jp.mt.http;

/** Form fields for HttpUtils; the same as RequestParams. */
public class HttpParams extends RequestParams {
}
