// Stand-in for Tencent X5 (TBS) ValueCallback: the served tbssdk cannot load under Robolectric, so the X5 classes hand on to android.webkit; written from this app's callers.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
