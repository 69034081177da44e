/*
 * Checks the category screens against the stub server: tab 1 of MainActivity and the standalone
 * ClassifyActivity. Both hold a category list and a ViewPager with one goods page per category.
 * assertGoods waits until a page's list has as many rows as there are expected titles, then
 * compares the titles row by row. The tab test also checks the share text built for the chosen
 * category.
 */
package com.jp.mt.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jp.mt.StubServerRule;
import com.jp.mt.ui.main.Home;
import com.jp.mt.ui.main.activity.ClassifyActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.mt.yuanmai.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The category tab and ClassifyActivity: categories on the left, the chosen one's goods on the right. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyFramentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** Waits until the category's goods page shows the goods titled, in order. */
    private void assertGoods(Fragment page, String... titles) {
        // The wait is for an exact count, so extra rows keep it waiting until server.await gives
        // up.
        server.await(() -> Home.list(page.getView(), R.id.irc).getAdapter().getItemCount() == titles.length);
        RecyclerView irc = Home.list(page.getView(), R.id.irc);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) irc.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
    }

    @Test
    public void choosingACategoryListsItsGoodsAndSharesItsLink() {
        MainActivity main = Home.start(server);
        main.selectTab(1);
        // Runs pending main-looper tasks so the selected tab's fragment is attached before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        ClassifyFrament classify = (ClassifyFrament) main.getSupportFragmentManager().findFragmentByTag("tab1");
        View root = classify.getView();
        server.await(() -> Home.list(root, R.id.rv_fl_list).getAdapter() != null);
        RecyclerView categories = Home.list(root, R.id.rv_fl_list);
        // The stub data has three categories.
        assertEquals(3, categories.getAdapter().getItemCount());

        Home.click(categories.getChildAt(1).findViewById(R.id.tv_title));
        // Tapping the second category (index 1) moves the pager to page 1.
        assertEquals(1, ((ViewPager) root.findViewById(R.id.viewPager)).getCurrentItem());
        assertGoods(Home.page(classify, R.id.viewPager, 1), "明前龙井 礼盒装", "手工坚果礼包 1kg");

        Home.click(root.findViewById(R.id.tv_share));
        String shared = Home.share(main);
        // Passing shared as the assertion message prints the whole text when the check fails.
        assertTrue(shared, shared.startsWith("食品生鲜好物推荐"));
        // id=2 is the chosen category; uid=1 matches the user id used throughout these tests.
        assertTrue(shared, shared.endsWith("/web/classify?id=2&uid=1"));
    }

    @Test
    public void classifyActivityOpensAtTheCategoryItIsGiven() {
        MainActivity main = Home.start(server);
        // Opening category 3 lands on pager page 2 with this data.
        ClassifyActivity.startAction(main, 3);
        ClassifyActivity classify = Home.next(main, ClassifyActivity.class);
        ViewPager pager = (ViewPager) classify.findViewById(R.id.viewPager);
        server.await(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getCurrentItem());
        ShadowLooper.idleMainLooper();
        // The page fragment is found by FragmentPagerAdapter's tag form, android:switcher:<pager
        // id>:<position>.
        assertGoods(classify.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2"),
                "实木桌面收纳盒", "纯棉四件套 1.8m");
    }
}
