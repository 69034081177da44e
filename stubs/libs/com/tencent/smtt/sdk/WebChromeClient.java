// Stand-in for Tencent X5 (TBS) WebChromeClient: the served tbssdk cannot load under Robolectric, so the X5 classes hand on to android.webkit; written from this app's callers.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {

    /** What a page's file input asks for (no member of it is read here). */
    public static class FileChooserParams {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /** true when the app will answer filePathCallback. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    /** The older form of a file input's request; answered with no file unless overridden. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        uploadFile.onReceiveValue(null);
    }
}
