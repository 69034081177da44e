// Stand-in for Tencent IM SDK (V2TIMMessage, a text message): not served by any registry; written from this app's chat screens.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final String msgID;
    private final boolean self;
    private final V2TIMTextElem textElem;

    V2TIMMessage(String msgID, boolean self, String text) {
        this.msgID = msgID;
        this.self = self;
        this.textElem = new V2TIMTextElem(text);
    }

    public String getMsgID() {
        return msgID;
    }

    /** True when this user sent it. */
    public boolean isSelf() {
        return self;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }
}
