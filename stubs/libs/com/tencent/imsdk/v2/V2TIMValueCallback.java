// Stand-in for Tencent IM SDK (V2TIMValueCallback, the result of a call): not served by any registry; written from this app's chat screens.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);
}
