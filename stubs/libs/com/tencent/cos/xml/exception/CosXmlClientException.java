// Stand-in for Tencent COS XML Android SDK (failure on this side: file, network): not served by any registry; written from this app's callers.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(Throwable cause) {
        super(cause);
    }
}
