/*
 * Robolectric tests of order search, order detail and the standalone order list screens, against
 * the stub server with user 1 signed in before each test. firstOrder asks the server for an order
 * number from a given list and status, so tests check the same order the screen should show
 * without fixing numbers in the code. Screens are opened from a host activity with startAction,
 * reached with CartScreens.next, and awaited until their data loads.
 */
package com.jp.mt.ui.order.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jp.mt.CartScreens;
import com.jp.mt.StubServerRule;
import com.jp.mt.ui.order.adapter.MyMtOrderListAdapter;
import com.jp.mt.ui.order.adapter.MyOrderListAdapter;
import com.mt.yuanmai.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Order search, order detail and the standalone order lists. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private Activity host;

    @Before
    public void signIn() {
        server.signIn();
        host = CartScreens.host();
    }

    /** The number of the first order the server lists for user 1 under this action and status. */
    private String firstOrder(String action, String status) {
        // The lazy .*? keeps the first orderNo in the reply; with no match, replaceAll returns the
        // whole reply unchanged.
        return server.post(action, "userId", "1", "pageIndex", "1", "status", status).replaceAll(".*?\"orderNo\":\"([^\"]+)\".*", "$1");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void searchFindsTheOrderByItsNumber() {
        String orderNo = firstOrder("GetSellerOrderList", "2");
        OrderSearchActivity.startAction(host);
        OrderSearchActivity search = CartScreens.next(host, OrderSearchActivity.class);
        // Finds the empty text field inside the search view and searches by the keyboard's search
        // action, as typing and pressing search would.
        EditText input = (EditText) CartScreens.withText(search.findViewById(R.id.search_view), "");
        input.setText(orderNo);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        OrderSearchResultActivity results = CartScreens.next(search, OrderSearchResultActivity.class);
        assertEquals(orderNo, text(results, R.id.tv_search));
        RecyclerView list = (RecyclerView) results.findViewById(R.id.irc);
        // Exactly one order matches the full order number.
        server.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(orderNo, ((MyMtOrderListAdapter) list.getAdapter()).getData().get(0).getOrderNo());
    }

    @Test
    public void detailShowsAddressAndAmount() {
        String orderNo = firstOrder("GetBrandOrderList", "1");
        OrderInfoActivity.startAction(host, orderNo);
        OrderInfoActivity info = CartScreens.next(host, OrderInfoActivity.class);
        server.await(() -> text(info, R.id.tv_order_no).equals(orderNo));
        assertEquals("王五", text(info, R.id.tv_name));
        assertEquals("北京市朝阳区建国路88号", text(info, R.id.tv_address));
        // 2 x 59.00, free freight from 99.00
        assertEquals("￥118.0", text(info, R.id.tv_payment_amount));
        assertEquals("待发货", text(info, R.id.tv_order_status));

        CartScreens.tap(info.findViewById(R.id.tv_copy_order_no));
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the order number on the system clipboard.
        assertEquals(orderNo, clipboard.getText().toString());
    }

    @Test
    public void copyTapWithoutALoadedOrderKeepsTheScreen() {
        // With the server stopped nothing loads; the test passes only if the copy tap throws
        // nothing and the number field stays empty.
        server.stop();
        OrderInfoActivity.startAction(host, "none");
        OrderInfoActivity info = CartScreens.next(host, OrderInfoActivity.class);
        CartScreens.tap(info.findViewById(R.id.tv_copy_order_no));
        assertEquals("", text(info, R.id.tv_order_no));
    }

    /** The list of the tab the standalone screen opened on. */
    private RecyclerView openedTab(Activity screen, int index) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager);
        // The screen must already show the requested tab; instantiateItem gives back that
        // position's fragment.
        assertEquals(index, pager.getCurrentItem());
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.irc);
        // Waits until the tab's list has loaded at least one order.
        server.await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void standaloneListsOpenOnTheirTab() {
        // tab 1 sends status 1: the merchant's paid order waiting to be shipped
        MyOrderActivity.startAction(host, 1);
        RecyclerView brand = openedTab(CartScreens.next(host, MyOrderActivity.class), 1);
        assertEquals(firstOrder("GetBrandOrderList", "1"), ((MyOrderListAdapter) brand.getAdapter()).getData().get(0).getOrderNo());

        // tab 3 sends status 2: the reseller's shipped order
        MyMtOrderActivity.startAction(host, 3);
        RecyclerView seller = openedTab(CartScreens.next(host, MyMtOrderActivity.class), 3);
        assertEquals(firstOrder("GetSellerOrderList", "2"), ((MyMtOrderListAdapter) seller.getAdapter()).getData().get(0).getOrderNo());
        // The reseller's shipped tab holds exactly one order.
        assertEquals(1, seller.getAdapter().getItemCount());
    }
}
