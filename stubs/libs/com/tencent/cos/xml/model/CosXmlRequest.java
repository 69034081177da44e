// Stand-in for Tencent COS XML Android SDK (a request, handed back to the result listener): not served by any registry; written from this app's callers.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
}
