/*
 * Binds one MtMessage to a row of the message list, showing its icon, title, time, content and an
 * unread-count badge on the icon. create inflates the row layout, and the constructor then looks
 * up the child views once in initView; setData runs on every bind and fills the views. On each
 * bind setData also swaps in a new click listener that captures the current item. Clicking a
 * "kefu" message opens the IM chat list when the app config's IM flag is 1; otherwise it opens the
 * configured kf URL in WebActivity, passing that config serialized as JSON. Any other message
 * opens its own URL.
 */
package com.jp.mt.ui.main.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.activity.ImChatListActivity;
import com.jp.mt.ui.main.activity.MessageActivity;
import com.jp.mt.ui.main.bean.MtMessage;
import com.mt.yuanmai.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private int type;
    private Context mContext;

    private MessageActivity frament;
    private int position;
    private AppApplication application;
    public BGABadgeImageView iv_image;
    public TextView tv_title;
    public TextView tv_time;
    public TextView tv_content;
    public LinearLayout ll_root;

    public MessageViewHolder(View itemView, Context mContext, int type, MessageActivity fragment) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        this.mContext = mContext;
        this.frament = fragment;
        // The application context must be an AppApplication, or this cast throws
        // ClassCastException; the config read in click handlers comes from it.
        application = (AppApplication) mContext.getApplicationContext();
        initView();
    }

    public static MessageViewHolder create(Context context, int type, MessageActivity fragment) {
        // With a null parent, the root element's layout_ attributes are not resolved against any
        // parent when the row is inflated.
        MessageViewHolder holder = new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.message_list_item, null), context, type, fragment);
        return holder;
    }

    private void initView() {
        iv_image = (BGABadgeImageView) itemView.findViewById(R.id.iv_image);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        ll_root=(LinearLayout)itemView.findViewById(R.id.ll_root);
    }

    public void setData(final MtMessage item, final int position, String theme) {
        // A null item returns before any view is touched, so a recycled row keeps showing whatever
        // it was last bound to.
        if (item == null) return;
        ImageLoaderUtils.display(mContext, iv_image, item.getIcon());
        tv_title.setText(item.getTitle());
        tv_time.setText(item.getTime());
        tv_content.setText(item.getContent());
        // The badge is only shown when the count is above zero; a zero or negative count hides
        // the badge.
        if (item.getNew_msg() > 0) {
            // The count is turned into text by concatenation, so a count of 3 shows the badge text
            // "3".
            iv_image.showTextBadge(item.getNew_msg() + "");
        } else {
            iv_image.hiddenBadge();
        }
        // A new listener replaces the previous one on each bind, so a recycled row always acts on
        // the item it currently shows.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // equals is called on the message type itself, so that type must be non-null for
                // every message.
                if (item.getMsg_type().equals("kefu")){
                    // The config is read when the row is clicked, not when it is bound, so the IM
                    // flag in force at click time decides the route.
                    if (application.getConfig().getIm_params().getIm_open()==1){
                        ImChatListActivity.startAction(mContext);
                    }else{
                        String url = application.getConfig().getKf_url().getUrl();
                        // The title, the URL and the JSON passed to WebActivity all come from the
                        // same kf_url config object.
                        String json = JsonUtils.toJson(application.getConfig().getKf_url());
                        WebActivity.startAction(mContext, url, application.getConfig().getKf_url().getTitle(), false, json);
                    }

                }else {
                    // Ordinary messages pass an empty string where the customer-service branch
                    // passes JSON.
                    WebActivity.startAction(mContext, item.getUrl(), item.getTitle(), false, "");
                }
            }
        });
    }


}
