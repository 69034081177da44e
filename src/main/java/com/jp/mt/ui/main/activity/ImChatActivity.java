/*
 * Shows and sends the one-to-one text messages of a single conversation through the Tencent IM
 * SDK. initView picks the peer, sets up a reversed list and loads the newest page of history.
 * After each send, the whole page is fetched again rather than the message being appended, so the
 * list mirrors the SDK's history. Only a message's text element is shown, and any other kind of
 * message shows as an empty row.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 在线客服聊天: the one-to-one conversation with chatId; sends text and lists the conversation.
 * An empty chatId / chatName (the order screen's kefu button) means the config's customer service.
 */
public class ImChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The size of each load. There is no paging, so only the newest 100 messages are ever listed.
     */
    private static final int PAGE_SIZE = 100;
    private String chatId;
    private EditText et_input;
    private RecyclerView rv_chat;
    /** Newest first, as the history gives them; the list is laid out from the bottom up. */
    private List<V2TIMMessage> messages = new ArrayList<>();

    /**
     * A null or empty chatId selects customer service, and chatName is then replaced by the
     * config's name.
     */
    public static void startAction(Context context, String chatId, String chatName) {
        Intent intent = new Intent(context, ImChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("chatName", chatName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_chat_activity;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setGrayStatusBar(this, null, false);
        AppVersionResult config = ((AppApplication) getApplication()).getConfig();
        chatId = getIntent().getStringExtra("chatId");
        String chatName = getIntent().getStringExtra("chatName");
        // Both null and "" fall back. The title then comes from the config too, so any chatName
        // given is ignored.
        if (chatId == null || chatId.equals("")) {
            chatId = config.getKf_id();
            chatName = config.getKf_name();
        }
        ((NormalTitleBar) findViewById(R.id.ntb)).setTitleText(chatName);
        et_input = (EditText) findViewById(R.id.et_input);
        findViewById(R.id.tv_send).setOnClickListener(this);
        rv_chat = (RecyclerView) findViewById(R.id.rv_chat);
        // With reverseLayout set to true, position 0 sits at the bottom. That matches the
        // newest-first order of messages, so the newest message shows at the bottom.
        rv_chat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        rv_chat.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The root of this layout must be a LinearLayout, because onBindViewHolder casts
                // itemView to one to set its gravity.
                View view = LayoutInflater.from(mContext).inflate(R.layout.message_adapter_content_text, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                V2TIMMessage message = messages.get(position);
                // own messages on the right, the other side's on the left
                ((LinearLayout) holder.itemView).setGravity(message.isSelf() ? Gravity.END : Gravity.START);
                ((TextView) holder.itemView.findViewById(R.id.tv_msg)).setText(message.getTextElem() == null ? "" : message.getTextElem().getText());
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
        // Runs after setAdapter, so the callback's rv_chat.getAdapter() is never null.
        loadMessages();
    }

    private void loadMessages() {
        // A null last message makes the history start from the newest. The callback swaps in the
        // whole list, so repeated loads never duplicate rows.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, PAGE_SIZE, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> list) {
                        messages = list;
                        rv_chat.getAdapter().notifyDataSetChanged();
                        // Position 0 is the newest message, which the reversed layout places at
                        // the bottom, so this shows the latest.
                        rv_chat.scrollToPosition(0);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so input made only of spaces counts as empty and is not sent.
        String text = et_input.getText().toString().trim();
        // nothing to send
        if (text.equals("")) {
            return;
        }
        V2TIMManager.getInstance().sendC2CTextMessage(text, chatId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                // The input is cleared only on success, so text that failed to send stays for
                // another try. The reload then shows the sent message.
                et_input.setText("");
                loadMessages();
            }
        });
    }
}
