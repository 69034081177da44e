// Stand-in for Tencent COS XML Android SDK (upload progress callback): not served by any registry; written from this app's callers.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
