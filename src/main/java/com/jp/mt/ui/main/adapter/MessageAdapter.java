/*
 * Binds messages from the paged list base through MessageViewHolder, giving every holder the
 * owning MessageActivity.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jp.mt.ui.common.adapter.PagedListAdapter;
import com.jp.mt.ui.main.activity.MessageActivity;
import com.jp.mt.ui.main.bean.MtMessage;
import com.jp.mt.ui.main.viewholder.MessageViewHolder;

import java.util.List;

/**
 * 消息列表适配器: one row per message; a tap opens the message's page or customer service.
 */
public class MessageAdapter extends PagedListAdapter<MtMessage, MessageViewHolder> {
    /**
     * Handed to each new holder, so rows act through the screen that owns them.
     */
    private MessageActivity activity;

    public MessageAdapter(Context context, List<MtMessage> datas, MessageActivity activity) {
        super(context, datas);
        this.activity = activity;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MessageViewHolder.create(mContext, viewType, activity);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // Binds the message at the position; the third argument is left empty, as in the product
        // adapters.
        holder.setData(getData().get(position), position, "");
    }
}
