/*
 * Covers the brand page of the home tab (pager page 1) against the stub server. brandHome starts
 * MainActivity and keeps it in main for later intent checks. It then switches to the page,
 * advances the looper 3 s and waits for the six-product list. markets measures and lays out the
 * market grid at a fixed size so its cells exist as child views. The tests check the block counts,
 * open a market, and follow a ranking card to the category tab.
 */
package com.jp.mt.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jp.mt.StubServerRule;
import com.jp.mt.ui.main.Home;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.activity.MarketActivity;
import com.mt.yuanmai.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The brand home (home tab, page 品牌): its blocks, its markets and its ranking cards. */
@RunWith(RobolectricTestRunner.class)
public class GoodsFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set by brandHome; tests read it only after calling that.
     */
    private MainActivity main;

    /** Opens the brand page and waits until its product list has arrived (it starts after 3 s). */
    private View brandHome() {
        main = Home.start(server);
        GoodsFragment goods = IndexFragmentTest.page(main, 1);
        // Moves the main looper's clock on by 3 seconds so the delayed product load runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        View root = goods.getView();
        // The stub reply has 6 products; an exact count is awaited.
        server.await(() -> Home.list(root, R.id.recyclerView).getAdapter().getItemCount() == 6);
        return root;
    }

    private GridView markets(View root) {
        GridView grid = (GridView) root.findViewById(R.id.gridview);
        // A GridView has no cell views until measured and laid out. It is measured 1080 px wide
        // with free height, then placed in a 1080×1000 box so getChildAt can reach the cells.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 1080, 1000);
        return grid;
    }

    @Test
    public void brandHomeShowsItsBlocksAndProductList() {
        View root = brandHome();
        // The stub data gives two markets, three ranking cards, four categories and six
        // recommendations.
        assertEquals(2, markets(root).getAdapter().getCount());
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.dsv_product)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) root.findViewById(R.id.rv_fl_list)).getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) root.findViewById(R.id.rv_tuijian)).getAdapter().getItemCount());
        // Runs queued tasks so the banner block has added its single child.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((LinearLayout) root.findViewById(R.id.ll_banner0)).getChildCount());
    }

    @Test
    public void marketShowsItsProductsAndSharesItsLink() {
        View root = brandHome();
        // Taps the second market (index 1).
        Home.click(markets(root).getChildAt(1).findViewById(R.id.iv_image));
        MarketActivity market = Home.next(main, MarketActivity.class);
        ViewPager pager = (ViewPager) market.findViewById(R.id.viewPager);
        // The market screen opens on the tapped market's page, index 1, once its pager adapter is
        // set.
        server.await(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1);
        assertEquals(2, pager.getAdapter().getCount());
        // Relies on the fragment manager listing the pages in pager order, so index 1 is the open
        // page.
        MarketProductListFrament page = (MarketProductListFrament) market.getSupportFragmentManager().getFragments().get(1);
        // The opened market lists three products.
        server.await(() -> Home.list(page.getView(), R.id.irc).getAdapter().getItemCount() == 3);

        Home.click(market.findViewById(R.id.image_right));
        String shared = Home.share(market);
        // id=2 names the tapped market; uid=1 is the test user.
        assertTrue(shared, shared.contains("/web/market?id=2&uid=1"));
        assertTrue(shared, shared.startsWith("茶饮零食精选"));
    }

    @Test
    public void rankingCardOpensItsCategory() {
        View root = brandHome();
        RecyclerView ranking = Home.list(root, R.id.dsv_product);
        // The second ranking card switches MainActivity to its category tab instead of opening a
        // new screen.
        Home.click(ranking.getChildAt(1).findViewById(R.id.container));
        ClassifyFrament classify = (ClassifyFrament) main.getSupportFragmentManager().findFragmentByTag("tab1");
        assertTrue(classify.isVisible());
        ViewPager pager = (ViewPager) classify.getView().findViewById(R.id.viewPager);
        server.await(() -> pager.getAdapter() != null);
        // The tab opens on page 1, the category named id=2 in the share check below.
        assertEquals(1, pager.getCurrentItem());

        // the share names the category it links to
        Home.click(classify.getView().findViewById(R.id.tv_share));
        String shared = Home.share(main);
        assertTrue(shared, shared.startsWith("食品生鲜好物推荐"));
        assertTrue(shared, shared.endsWith("/web/classify?id=2&uid=1"));
    }
}
