/*
 * Robolectric tests drive the order tab of the main screen against a local server rule. They check
 * the status-tab badges against the server's own row counts, and they confirm receipt of an order,
 * delete one and ship one. Each test signs in and selects the tab. child then waits for the seller
 * or brand page, and badge and list read that page's tab strip and its current list. Some tests
 * change the server's order data through server.data and call getTabs so that the page reloads
 * what the server now answers.
 */
package com.jp.mt.ui.order.frament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jp.mt.CartScreens;
import com.jp.mt.StubServerRule;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.order.activity.OrderExpressActivity;
import com.jp.mt.ui.order.adapter.MyMtOrderListAdapter;
import com.jp.mt.ui.order.adapter.MyOrderListAdapter;
import com.jp.mt.ui.order.viewholder.MyMtOderListViewHolder;
import com.jp.mt.ui.order.viewholder.MyOderListViewHolder;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The order tab. Seeded: user 2 bought a paid, unshipped order from user 1 of
 * user 1's brand; user 1 bought a shipped order for itself from another brand.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {
    /**
     * Every test goes through this rule: it signs in, answers posts, and polls the conditions
     * passed to server.await until they hold.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    private MainActivity main;

    /**
     * Sign-in runs before MainActivity starts. Tab index 5 is the page that child later looks up
     * under the fragment tag "tab5".
     */
    @Before
    public void openOrderTab() {
        server.signIn();
        main = CartScreens.start(MainActivity.class);
        main.selectTab(5);
    }

    /** The order page of this type, once its status tabs arrived. */
    private <T extends Fragment> T child(Class<T> type) {
        // A one-element array lets the polled lambda hand the match out, because a captured local
        // must be effectively final.
        Object[] found = new Object[1];
        server.await(() -> {
            Fragment orders = main.getSupportFragmentManager().findFragmentByTag("tab5");
            for (Fragment f : orders.getChildFragmentManager().getFragments()) {
                // The checks skip pages whose view is not built yet or whose pager has no adapter
                // yet, since the adapter only appears once the status tabs have arrived. If
                // several fragments match, the last one scanned wins.
                if (type.isInstance(f) && f.getView() != null
                        && ((ViewPager) f.getView().findViewById(R.id.view_pager)).getAdapter() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        // The await only returns once found[0] is non-null, so the cast never sees null here.
        return type.cast(found[0]);
    }

    /** The badge of tab i of the status tabs of this order page ("" when hidden). */
    private static String badge(Fragment page, int i) {
        // The tab layout's first child is the strip with one view per tab, and each tab view's
        // second child is its badge. A hidden badge reads as "", so a count of zero compares equal
        // to a hidden badge.
        ViewGroup strip = (ViewGroup) ((ViewGroup) page.getView().findViewById(R.id.tabs)).getChildAt(0);
        TextView badge = (TextView) ((ViewGroup) strip.getChildAt(i)).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** The list of the status tab shown now. */
    private static RecyclerView list(Fragment page) {
        ViewPager pager = (ViewPager) page.getView().findViewById(R.id.view_pager);
        // Asks the pager's adapter for the fragment at the current position, then takes that
        // fragment's RecyclerView.
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return (RecyclerView) tab.getView().findViewById(R.id.irc);
    }

    /**
     * Posts a page-1 list request for user 1 and keeps only the digits after "rowCount":. For
     * example, …"rowCount":2,… gives 2. If the key is missing, replaceAll leaves the whole reply
     * and parseInt throws.
     */
    private int rows(String action, int status) {
        String reply = server.post(action, "userId", "1", "pageIndex", "1", "status", "" + status);
        return Integer.parseInt(reply.replaceAll(".*\"rowCount\":(\\d+).*", "$1"));
    }

    @Test
    public void resellerTabsCountTheOrdersAndReceiptIsConfirmed() {
        MyMtOrderFragment seller = child(MyMtOrderFragment.class);
        // 全部, 待付款, 待发货, 已发货, 已完成
        int[] status = {-1, 0, 1, 2, 3};
        // Status code i belongs to badge i, and -1 asks for every status. A positive count must
        // show as the badge text, while zero must hide the badge.
        for (int i = 0; i < status.length; i++) {
            int n = rows("GetSellerOrderList", status[i]);
            assertEquals(n > 0 ? "" + n : "", badge(seller, i));
        }
        // Both seeded orders appear in user 1's seller list, so the all-orders badge reads 2.
        assertEquals("2", badge(seller, 0));

        RecyclerView orders = list(seller);
        // Rows arrive asynchronously, so the test waits for both. It takes row 0 if its status is
        // 2 and otherwise row 1, which assumes exactly one of the two rows is shipped.
        server.await(() -> orders.getAdapter().getItemCount() == 2);
        // the shipped one, bought for itself: its row offers 确认收货
        int shipped = ((MyMtOrderListAdapter) orders.getAdapter()).getData().get(0).getStatus() == 2 ? 0 : 1;
        String orderNo = ((MyMtOrderListAdapter) orders.getAdapter()).getData().get(shipped).getOrderNo();
        // findViewHolderForAdapterPosition gives null for rows not laid out, so the test scrolls
        // first and waits for a bound holder.
        orders.scrollToPosition(shipped);
        server.await(() -> orders.findViewHolderForAdapterPosition(shipped) != null);
        MyMtOderListViewHolder row = (MyMtOderListViewHolder) orders.findViewHolderForAdapterPosition(shipped);
        assertEquals(View.VISIBLE, row.btn_shouhuo.getVisibility());
        row.btn_shouhuo.performClick();
        CartScreens.tapDialog("确认");
        // Receipt completes on the server. The test polls the order's info until its status title
        // becomes 已完成.
        server.await(() -> server.post("GetOrderInfo", "userId", "1", "order_no", orderNo).contains("\"statusTitle\":\"已完成\""));
    }

    @Test
    public void receiptAfterALoadMoreReloadsTheFirstPageInPlace() {
        MyMtOrderFragment seller = child(MyMtOrderFragment.class);
        server.await(() -> list(seller).getAdapter().getItemCount() == 2);
        // The test relies on rows added to this list showing up in later server replies.
        List<JsonObject> all = server.data("orders");
        for (int i = 0; i < 10; i++) {
            JsonObject copy = all.get(0).deepCopy();
            copy.addProperty("orderNo", "COPY" + i);
            copy.addProperty("status", 3);
            all.add(copy);
        }
        seller.getTabs();
        server.await(() -> list(seller).getAdapter().getItemCount() == 10);
        // The list's parent is the refresh layout, and autoLoadMore fetches the next page: 10 + 2
        // = 12.
        RecyclerView orders = list(seller);
        ((SmartRefreshLayout) orders.getParent()).autoLoadMore();
        server.await(() -> orders.getAdapter().getItemCount() == 12);

        int shipped = ((MyMtOrderListAdapter) orders.getAdapter()).getData().get(0).getStatus() == 2 ? 0 : 1;
        orders.scrollToPosition(shipped);
        server.await(() -> orders.findViewHolderForAdapterPosition(shipped) != null);
        ((MyMtOderListViewHolder) orders.findViewHolderForAdapterPosition(shipped)).btn_shouhuo.performClick();
        CartScreens.tapDialog("确认");
        // The test first waits for any change from 12, then requires exactly 10, so that keeping
        // or appending rows fails.
        server.await(() -> orders.getAdapter().getItemCount() != 12);
        assertEquals(10, orders.getAdapter().getItemCount());
    }

    @Test
    public void merchantTabsCountTheOrdersAndAnOrderIsDeleted() {
        // Seeded user 1's brand holds one paid, unshipped order. The all-orders and pending tabs
        // therefore show 1, and the shipped tab's badge is hidden.
        MyOrderFragment brand = child(MyOrderFragment.class);
        // 全部, 待发货, 已发货, 已完成
        assertEquals("1", badge(brand, 0));
        assertEquals("1", badge(brand, 1));
        assertEquals("", badge(brand, 2));
        RecyclerView orders = list(brand);
        server.await(() -> orders.getChildCount() == 1);
        String orderNo = ((MyOrderListAdapter) orders.getAdapter()).getData().get(0).getOrderNo();

        // The test fetches the tab-0 list fragment and opens its update window directly with the
        // "order_delete" action, instead of going through a row button.
        MyOrderListFrament tab = (MyOrderListFrament) ((ViewPager) brand.getView().findViewById(R.id.view_pager)).getAdapter()
                .instantiateItem((ViewPager) brand.getView().findViewById(R.id.view_pager), 0);
        tab.showUpdateOrderWin(orderNo, "order_delete");
        CartScreens.tapDialog("确认删除");
        // Deletion is confirmed only when the server's all-status brand list has no rows left.
        server.await(() -> rows("GetBrandOrderList", -1) == 0);
    }

    @Test
    public void shippingMovesTheOrderToTheShippedTabWithItsTrackingNumber() {
        MyOrderFragment brand = child(MyOrderFragment.class);
        RecyclerView orders = list(brand);
        server.await(() -> orders.getChildCount() == 1);
        // The ship button on the single pending row opens the courier screen that CartScreens.next
        // picks up.
        String orderNo = ((MyOrderListAdapter) orders.getAdapter()).getData().get(0).getOrderNo();
        ((MyOderListViewHolder) orders.findViewHolderForAdapterPosition(0)).btn_fahuo.performClick();

        OrderExpressActivity express = CartScreens.next(main, OrderExpressActivity.class);
        Spinner couriers = (Spinner) express.findViewById(R.id.spinner);
        // Couriers load asynchronously. Selecting index 1 picks the courier whose id 2 and name
        // the assertions below expect.
        server.await(() -> couriers.getAdapter() != null && couriers.getSelectedItem() != null);
        couriers.setSelection(1);
        ((EditText) express.findViewById(R.id.et_express_no)).setText("ZT2024000001");
        CartScreens.tap(express.findViewById(R.id.tv_submit));
        CartScreens.tapDialog("确定");
        // The courier screen finishes once the shipment is confirmed.
        server.await(express::isFinishing);

        // The shipped list (status 2) must now hold the order with the entered tracking data, and
        // the pending list (status 1) must no longer hold it.
        String shipped = server.post("GetBrandOrderList", "userId", "1", "pageIndex", "1", "status", "2");
        assertTrue(shipped.contains(orderNo));
        assertTrue(shipped.contains("\"express_no\":\"ZT2024000001\""));
        assertTrue(shipped.contains("\"express_name\":\"中通快递\""));
        assertTrue(shipped.contains("\"express_id\":2"));
        assertFalse(server.post("GetBrandOrderList", "userId", "1", "pageIndex", "1", "status", "1").contains(orderNo));

        // the page reloads its tabs (as on pull-to-refresh): 已发货 now holds it, with the tracking button
        brand.getTabs();
        // After getTabs, badge index 2 (the shipped tab) must read 1. Opening that tab must then
        // show the tracking button on its first row.
        server.await(() -> badge(brand, 2).equals("1"));
        ((ViewPager) brand.getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        RecyclerView shippedTab = list(brand);
        server.await(() -> shippedTab.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, ((MyOderListViewHolder) shippedTab.findViewHolderForAdapterPosition(0)).btn_wuliu.getVisibility());
    }
}
