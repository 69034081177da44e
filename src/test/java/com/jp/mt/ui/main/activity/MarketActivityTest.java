/*
 * Tests the goods command on the clipboard. The command text comes from the server, is put on the
 * clipboard before the market screen opens, and the looper is idled so the screen can read it. A
 * valid command opens its goods and clears the clipboard. Plain text opens nothing.
 */
package com.jp.mt.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.jp.mt.StubServerRule;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A goods command on the clipboard opens its goods when the market screen comes to the front. */
@RunWith(RobolectricTestRunner.class)
public class MarketActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Uses the application's clipboard, the same one the market screen reads.
     */
    private ClipboardManager clipboard() {
        return (ClipboardManager) Home.app().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private MarketActivity openMarketWithClipboard(String text) {
        MainActivity main = Home.start(server);
        // The clip is set before the market screen starts, so it is there when that screen comes
        // to the front.
        clipboard().setPrimaryClip(ClipData.newPlainText("", text));
        MarketActivity.startAction(main, 1);
        MarketActivity market = Home.next(main, MarketActivity.class);
        // Runs the main looper's tasks due within the next 1.5 seconds after the market screen is
        // set up.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return market;
    }

    @Test
    public void pastedGoodsCommandOpensTheGoods() {
        // Asks the server, as user 2, for goods 103's command text, the same text a share would
        // produce.
        String shared = Home.reply(server, "command_desc", "GetProductCommand", "userId", "2", "goods_id", "103");
        MarketActivity market = openMarketWithClipboard(shared);
        server.await(() -> shadowOf(market).peekNextStartedActivity() != null);
        assertEquals(103, Home.next(market, GoodsActivity.class).getIntent().getIntExtra("goods_id", 0));
        // After use the primary clip holds empty text.
        assertEquals("", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void textWithoutACommandOpensNothing() {
        MarketActivity market = openMarketWithClipboard("明天见");
        // Idles one more second so that any delayed check has run before asserting that nothing
        // was started.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(market).getNextStartedActivity());
    }
}
