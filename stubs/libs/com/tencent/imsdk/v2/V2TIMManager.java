// Stand-in for Tencent IM SDK (V2TIMManager, one-to-one text messages): not served by any registry and the IM
// service can't be had; written from this app's chat screens. Messages are kept in memory for the app's run.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();

    /** Each conversation's messages by the other side's user id, oldest first. */
    final Map<String, List<V2TIMMessage>> conversations = new HashMap<>();
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private long lastId;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return instance.messageManager;
    }

    /** Sends text to userID as this user; the callback gets the stored message. Returns its id. */
    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = new V2TIMMessage(String.valueOf(++lastId), true, text);
        synchronized (conversations) {
            List<V2TIMMessage> list = conversations.get(userID);
            if (list == null) {
                list = new ArrayList<>();
                conversations.put(userID, list);
            }
            list.add(message);
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
        return message.getMsgID();
    }
}
