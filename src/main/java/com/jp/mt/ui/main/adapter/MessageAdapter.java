package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.bean.PageBean;
import com.jp.mt.ui.main.activity.MessageActivity;
import com.jp.mt.ui.main.bean.MtMessage;
import com.jp.mt.ui.main.viewholder.MessageViewHolder;

import java.util.List;

/**
 * 消息列表适配器: one row per message; a tap opens the message's page or customer service.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {
    private Context mContext;
    private List<MtMessage> datas;
    private MessageActivity activity;
    private PageBean pageBean = new PageBean();

    public MessageAdapter(Context context, List<MtMessage> datas, MessageActivity activity) {
        this.mContext = context;
        this.datas = datas;
        this.activity = activity;
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    /** Shows this list in place of the current rows. */
    public void reset(List<MtMessage> list) {
        datas = list;
        notifyDataSetChanged();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MessageViewHolder.create(mContext, viewType, activity);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.setData(datas.get(position), position, "");
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
