// Stand-in for Tencent COS XML Android SDK (failure reported by the storage service): not served by any registry; written from this app's callers.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
