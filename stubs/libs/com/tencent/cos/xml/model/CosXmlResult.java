// Stand-in for Tencent COS XML Android SDK (result of an upload): not served by any registry; written from this app's callers.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    /** Where the uploaded object can be fetched. */
    public String accessUrl;
}
