// Stand-in for kobjects Base64 (ksoap2-base): not served by any registry; written from this app's callers.
package org.kobjects.base64;

public class Base64 {

    /** Standard base64 text of the bytes. */
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
