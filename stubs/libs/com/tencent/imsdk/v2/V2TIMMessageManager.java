// Stand-in for Tencent IM SDK (V2TIMMessageManager, message history): not served by any registry and the IM
// service can't be had; written from this app's chat screens.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    private final V2TIMManager manager;

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    /**
     * The latest count messages with userID sent before lastMsg (null: the latest), newest first,
     * as the SDK gives them.
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (manager.conversations) {
            List<V2TIMMessage> list = manager.conversations.get(userID);
            int end = list == null ? 0 : lastMsg == null ? list.size() : list.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(list.get(i));
            }
        }
        callback.onSuccess(result);
    }
}
