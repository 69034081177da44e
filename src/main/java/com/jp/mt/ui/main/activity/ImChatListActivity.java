/*
 * Lists a single conversation, the one with customer service from the app config, with its newest
 * text as a preview. The row count is fixed at one, and the row's title and target come straight
 * from the config. Only lastMessage changes: onResume fills it and rebinds the row through the
 * shared adapter field.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.main.bean.AppVersionResult;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * 会话列表: the conversation with customer service (the config's kf_id / kf_name) and its latest
 * message; a tap opens the chat.
 */
public class ImChatListActivity extends BaseActivity {
    /**
     * Set once in initView. The adapter and onResume both read the customer service id and name
     * from it.
     */
    private AppVersionResult config;
    /**
     * Starts empty, so the row shows no preview until the first fetch returns. It also stays empty
     * when the newest message has no text element.
     */
    private String lastMessage = "";
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ImChatListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_chat_list_activity;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setGrayStatusBar(this, null, false);
        config = ((AppApplication) getApplication()).getConfig();
        ((NormalTitleBar) findViewById(R.id.ntb)).setTitleText("消息");
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_conversation);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.conversation_adapter, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(config.getKf_name());
                ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(lastMessage);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the chat with the config's id and name, the same values
                        // ImChatActivity falls back to when it is given none.
                        ImChatActivity.startAction(mContext, config.getKf_id(), config.getKf_name());
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Always exactly one row.
                return 1;
            }
        };
        rv.setAdapter(adapter);
    }

    /** Shows the conversation's latest message, also after coming back from the chat. */
    @Override
    protected void onResume() {
        super.onResume();
        // Asks for a count of 1, the newest message only, because only a preview is needed.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(config.getKf_id(), 1, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        // Empty history and a non-text newest message both give an empty preview,
                        // so getText is only reached when a text element exists.
                        lastMessage = messages.isEmpty() || messages.get(0).getTextElem() == null ? "" : messages.get(0).getTextElem().getText();
                        // Relies on the adapter built in initView and rebinds its single row.
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
