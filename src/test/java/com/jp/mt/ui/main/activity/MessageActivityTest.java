/*
 * Tests the message centre and customer-service chat while signed in as user 1. Messages are
 * opened from the home bell, and rows must show their title and content. A row opens its link in a
 * web page, and customer service opens either a web page or the chat list, depending on the
 * config's im_open. Other tests cover a refresh that fails after the server stops, the back
 * button, sending a chat message, and opening the channel screen from the news menu. Each screen
 * is built from the intent the screen before it started, and server results are awaited.
 */
package com.jp.mt.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jp.mt.StubServerRule;
import com.jp.mt.app.AppApplication;
import com.jp.mt.channel.ChannelManager;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.news.activity.NewsChannelActivity;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Message centre and customer-service chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The signed-in application; a test changes its config to switch the customer-service path.
     */
    private AppApplication app;

    /** Signs in and takes the config as the start-up does. */
    @Before
    public void signIn() {
        app = server.signIn();
    }

    /** Taps the home tab's bell. */
    private RecyclerView openMessages() {
        // Tapping the bell starts MessageActivity, and the intent it started is used to build that
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_message).performClick();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        final RecyclerView irc = (RecyclerView) activity.findViewById(R.id.irc);
        // The list is returned only after its three rows exist, so callers can index rows 0 to 2.
        server.await(() -> irc.getChildCount() == 3);
        return irc;
    }

    /**
     * Reads a TextView inside the given row; row is a child index among the laid-out rows.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSeededMessagesAndOpensOnesLink() {
        RecyclerView irc = openMessages();
        assertEquals("客服消息", text(irc, 0, R.id.tv_title));
        assertEquals("源麦App新版本上线啦", text(irc, 1, R.id.tv_content));
        irc.getChildAt(1).findViewById(R.id.ll_root).performClick();
        // The web intent is read from the application, not from the message screen.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/web/notice", web.getStringExtra("url"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // The WebView is the first child of the wvWebView container.
        WebView view = (WebView) ((ViewGroup) page.findViewById(R.id.wvWebView)).getChildAt(0);
        // The loaded address is the row's url with "?p=android" added.
        assertEquals("http://127.0.0.1:8089/web/notice?p=android", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aFailedRefreshEndsSoTheListCanBePulledAgain() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        server.await(() -> ((RecyclerView) activity.findViewById(R.id.irc)).getChildCount() == 3);
        // The list is loaded first, then the server stops, so the refresh started next is the one
        // that fails.
        server.stop();
        SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoRefresh());
        server.await(() -> ShadowToast.getLatestToast() != null);
        // A second autoRefresh must start again after the failure's toast, which shows the failed
        // refresh was ended.
        assertTrue(refresh.autoRefresh());
    }

    @Test
    public void theTitleBarsBackButtonClosesTheScreen() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        activity.findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customerServiceOpensTheWebPageUnlessImIsOpen() {
        RecyclerView irc = openMessages();
        irc.getChildAt(0).findViewById(R.id.ll_root).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With the config as signed in, customer service opens the kefu page for user 1.
        assertEquals("http://127.0.0.1:8089/web/kefu?uid=1", web.getStringExtra("url"));

        // Changing im_open on the live config switches the same row to open the chat list.
        app.getConfig().getIm_params().setIm_open(1);
        irc.getChildAt(0).findViewById(R.id.ll_root).performClick();
        Intent chats = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImChatListActivity.class.getName(), chats.getComponent().getClassName());
    }

    @Test
    public void aSentChatMessageIsListed() {
        // A plain Activity only hosts the startAction call; its started intent builds the chat
        // list.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImChatListActivity.startAction(host);
        ImChatListActivity list = Robolectric.buildActivity(ImChatListActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        RecyclerView conversations = (RecyclerView) list.findViewById(R.id.rv_conversation);
        // Exactly one conversation is listed.
        server.await(() -> conversations.getChildCount() == 1);
        assertEquals("源麦客服", text(conversations, 0, R.id.tv_title));

        conversations.getChildAt(0).performClick();
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
        ((EditText) chat.findViewById(R.id.et_input)).setText("请问什么时候发货？");
        chat.findViewById(R.id.tv_send).performClick();
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.rv_chat);
        // The sent message shows as the only row, and the input box is emptied.
        server.await(() -> messages.getChildCount() == 1);
        assertEquals("请问什么时候发货？", text(messages, 0, R.id.tv_msg));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_input)).getText().toString());
    }

    @Test
    public void theNewsMenuOpensTheChannelScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.add_channel_iv).performClick();
        NewsChannelActivity channels = Robolectric.buildActivity(NewsChannelActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        assertEquals("频道管理", ((TextView) channels.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = (RecyclerView) channels.findViewById(R.id.rv_channel);
        // The adapter must reach the size of the user's own channels.
        server.await(() -> list.getAdapter().getItemCount() == ChannelManager.getMineChannels().size());
    }
}
