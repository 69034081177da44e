// Stand-in for Tencent IM SDK (V2TIMTextElem, a message's text): not served by any registry; written from this app's chat screens.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
