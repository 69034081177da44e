/*
 * Tests the home tab (tab0) of MainActivity against the stub server. index finds the tab's
 * fragment. page switches its vp_1 pager and returns the page fragment cast to whatever type the
 * caller expects. feed waits until a page's list reaches a given row count and returns that list.
 * Several tests first read a value from the server through Home.reply and expect the screen to
 * show the same value, so those checks follow the stub data rather than fixed numbers.
 * GoodsFragmentTest reuses page to reach the brand page.
 */
package com.jp.mt.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jp.mt.CartScreens;
import com.jp.mt.StubServerRule;
import com.jp.mt.db.DatabaseHelper;
import com.jp.mt.ui.main.Home;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.template.frament.TemplateListFrament;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The home tab: its feeds, its VIP banner and its badges. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Package-private and static so the other fragment tests can use it.
     */
    static IndexFragment index(MainActivity main) {
        return (IndexFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
    }

    /** Chooses the home tab's page (0 发现, 1 品牌, 2 已发) as the user taps its title. */
    static <T> T page(MainActivity main, int position) {
        IndexFragment index = index(main);
        ((ViewPager) index.getView().findViewById(R.id.vp_1)).setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        // Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, not
        // here.
        return (T) Home.page(index, R.id.vp_1, position);
    }

    private RecyclerView feed(TemplateListFrament page, int rows) {
        // Waits for an exact count; more rows keep it waiting.
        server.await(() -> Home.list(page.getView(), R.id.irc).getAdapter().getItemCount() == rows);
        return Home.list(page.getView(), R.id.irc);
    }

    private String text(RecyclerView list, int row, int id) {
        // row is an on-screen child index, not an adapter position.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void discoveryFeedShowsEveryGoodsCardAndTodaysCount() {
        // Reads new_product from the GetHomeData reply, so the expected update-count text follows
        // the stub data.
        String count = Home.reply(server, "new_product", "GetHomeData", "key", "k", "userId", "1");
        MainActivity main = Home.start(server);
        TemplateListFrament page = page(main, 0);
        // Six cards on the first page of the discovery feed.
        RecyclerView irc = feed(page, 6);
        assertEquals("今日更新" + count + "件", ((TextView) page.getView().findViewById(R.id.tv_info1)).getText().toString());
        assertEquals("源麦优选", text(irc, 0, R.id.nameTv));
        assertTrue(text(irc, 0, R.id.contentTv).startsWith("补水面膜回购无数次"));

        irc.scrollToPosition(5); // 106, the link card, opens its page
        // Idles the looper so the rows scrolled into view are bound before the tap.
        ShadowLooper.idleMainLooper();
        // After scrolling to position 5, the last on-screen child is the link card.
        Home.click(irc.getChildAt(irc.getChildCount() - 1).findViewById(R.id.ll_url));
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("/web/article?goods_id=106"));
    }

    @Test
    public void discoveryFeedLoadsItsNextPageOnAPull() {
        // The list from server.data is changed in place. Five copies of the first goods, with ids
        // 901 to 905, give the feed a second page.
        List<JsonObject> goods = server.data("goods");
        for (int i = 0; i < 5; i++) {
            JsonObject copy = goods.get(i).deepCopy();
            copy.addProperty("goods_id", 901 + i);
            goods.add(copy);
        }
        TemplateListFrament page = page(Home.start(server), 0);
        // The first page stops at 10 rows, leaving one goods for the next page.
        feed(page, 10);
        ((SmartRefreshLayout) page.getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        // autoLoadMore starts SmartRefreshLayout's load-more as a pull would, and the next page
        // adds the 11th row.
        feed(page, 11);
    }

    @Test
    public void unpricedCardShowsItsOwnIncome() {
        // Setting type V on the first goods makes its card show an income value, 12.00 with this
        // stub data.
        server.data("goods").get(0).addProperty("type", "V");
        RecyclerView irc = feed(page(Home.start(server), 0), 6);
        assertEquals("12.00", text(irc, 0, R.id.tv_income));
    }

    @Test
    public void sharedFeedShowsOnlyWhatTheUserShared() {
        // Logs a share of goods 103 first, so the shared page (index 2) has exactly one row, that
        // goods.
        server.post("SubmitShareLogs", "key", "k", "userId", "1", "goodsId", "103");
        MainActivity main = Home.start(server);
        RecyclerView irc = feed(page(main, 2), 1);
        assertTrue(text(irc, 0, R.id.contentTv).contains("龙井"));
    }

    @Test
    public void vipBannerOpensTheConfiguredVipPage() {
        // Saves a user in the local database before start so the app opens signed in; the VIP link
        // below carries uid=2 for it.
        new DatabaseHelper(Home.app()).saveUser("standin-openid-2", "", "{\"openid\":\"standin-openid-2\"}");
        MainActivity main = Home.start(server);
        TemplateListFrament feed = page(main, 0);
        View vip = feed.getView().findViewById(R.id.fl_vip);
        assertEquals(View.VISIBLE, vip.getVisibility());
        Home.click(feed.getView().findViewById(R.id.iv_vip));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("com.jp.mt.ui.common.activity.WebActivity", web.getComponent().getClassName());
        // The banner opens exactly the vip_apply url from the app's config.
        assertEquals(Home.app().getConfig().getVip_apply().getUrl(), web.getStringExtra("url"));
        assertTrue(web.getStringExtra("url").endsWith("/web/vip_apply?uid=2")); // for the signed-in user
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real font metrics
    public void tabTitlesShowWholeInTheirBar() {
        // Measured with no limits, the title's natural height must fit within the bar's laid-out
        // height, so the text is not cut off.
        View bar = index(Home.start(server)).getView().findViewById(R.id.tl_1);
        View title = CartScreens.withText(bar, "发现");
        title.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(title.getMeasuredHeight() <= bar.getHeight());
    }

    @Test
    public void badgesShowUnreadMessagesAndCartCount() {
        String unread = Home.reply(server, "all_msg", "GetMessageCount", "key", "k", "userId", "1");
        // Both badge values are read from the server's GetMessageCount reply, not fixed in the
        // test.
        String cart = Home.reply(server, "shopping_cart", "GetMessageCount", "key", "k", "userId", "1");
        MainActivity main = Home.start(server);
        View root = index(main).getView();
        // Badges fill in once the message count arrives, so the test waits for a non-empty unread
        // badge first.
        server.await(() -> !Home.badge(root.findViewById(R.id.iv_message)).isEmpty());
        assertEquals(unread, Home.badge(root.findViewById(R.id.iv_message)));
        assertEquals(cart, Home.badge(root.findViewById(R.id.fmm)));
    }
}
