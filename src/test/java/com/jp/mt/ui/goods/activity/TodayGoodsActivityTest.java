/*
 * Opens today's goods from the new-product entry on the first page of the home feed. It waits
 * until three goods are listed, then shares the page and checks that the shared link ends with the
 * signed-in user's id.
 */
package com.jp.mt.ui.goods.activity;

import static org.junit.Assert.assertTrue;

import com.jp.mt.StubServerRule;
import com.jp.mt.ui.main.Home;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.fragment.IndexFragment;
import com.jp.mt.ui.template.frament.TemplateListFrament;
import com.mt.yuanmai.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TodayGoodsActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void todaysGoodsListsTheNewGoodsAndSharesThePageLink() {
        MainActivity main = Home.start(server);
        IndexFragment index = (IndexFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        // Position 0 of the vp_1 pager inside the first tab's fragment is the feed that holds the
        // new-product entry.
        TemplateListFrament feed = (TemplateListFrament) Home.page(index, R.id.vp_1, 0);

        Home.click(feed.getView().findViewById(R.id.ll_new_product));
        TodayGoodsActivity today = Home.next(main, TodayGoodsActivity.class);
        // Home.list lays the list out each time it is polled, so the adapter count is read after
        // rows are bound.
        server.await(() -> Home.list(today.findViewById(android.R.id.content), R.id.irc).getAdapter().getItemCount() == 3);

        Home.click(today.findViewById(R.id.image_right));
        String shared = Home.share(today);
        // The shared text is the assertion message, so a failure shows the link that was actually
        // shared.
        assertTrue(shared, shared.endsWith("/web/share_day?uid=1"));
    }
}
