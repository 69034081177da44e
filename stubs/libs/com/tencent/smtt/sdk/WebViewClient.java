// Stand-in for Tencent X5 (TBS) WebViewClient: the served tbssdk cannot load under Robolectric, so the X5 classes hand on to android.webkit; written from this app's callers.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    /** true when the app takes the load of url itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
