/*
 * Checks checkout end to end against the stub server. A signed-in cart with two items opens the
 * order preview, the address book swaps the receiver, and buying opens the pay screen. Each screen
 * is built from the intent the screen before it started. The order number carried to the pay
 * screen is then checked against the server's order list, the order details and the cart.
 */
package com.jp.mt.ui.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jp.mt.CartScreens;
import com.jp.mt.StubServerRule;
import com.jp.mt.ui.main.activity.ShopingCartActivity;
import com.jp.mt.ui.me.activity.AddressListActivity;
import com.jp.mt.ui.me.activity.PayActivity;
import com.mt.yuanmai.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Checkout: the cart's selected groups previewed, an address chosen, the order created. */
@RunWith(RobolectricTestRunner.class)
public class OrderPreviewActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Returns the text a TextView shows; the cast fails if the id belongs to another kind of view.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void checkoutCreatesAnOrderTheOrderListsHold() {
        server.signIn();
        ShopingCartActivity cart = CartScreens.start(ShopingCartActivity.class);
        // Waits until the cart shows its two items, so the buy tap acts on the loaded cart.
        server.await(() -> text(cart.getWindow().getDecorView(), R.id.tv_total_quantity).equals("共2件"));
        CartScreens.tap(cart.findViewById(R.id.tv_buy));

        // 2 x 45.00 and 10.00 freight, to the profile's address
        OrderPreviewActivity preview = CartScreens.next(cart, OrderPreviewActivity.class);
        View screen = preview.getWindow().getDecorView();
        server.await(() -> text(screen, R.id.tv_total_amount).equals("100.00"));
        assertEquals("张三", text(screen, R.id.tv_name));

        CartScreens.tap(preview.findViewById(R.id.ll_address));
        AddressListActivity book = CartScreens.next(preview, AddressListActivity.class);
        RecyclerView addresses = (RecyclerView) book.findViewById(R.id.irc);
        server.await(() -> CartScreens.withText(addresses, "李四") != null);
        // The wait above only shows that some row holds the name. This loop finds that row among
        // the laid-out children and taps that row's own use button.
        for (int i = 0; i < addresses.getChildCount(); i++) {
            if (CartScreens.withText(addresses.getChildAt(i), "李四") != null) {
                addresses.getChildAt(i).findViewById(R.id.btn_use).performClick();
            }
        }
        // screen is still the preview's view, so this passes only once the chosen address has come
        // back to the preview.
        server.await(() -> text(screen, R.id.tv_name).equals("李四"));
        assertEquals("浙江省杭州市西湖区文三路90号", text(screen, R.id.tv_address));

        CartScreens.tap(preview.findViewById(R.id.tv_buy));
        // The pay screen is not started at the moment of the tap, so the test waits for it before
        // reading the intent.
        server.await(() -> shadowOf(preview).peekNextStartedActivity() != null);
        PayActivity pay = CartScreens.next(preview, PayActivity.class);
        String orderNo = pay.getIntent().getStringExtra("order_no");
        assertEquals("100.0", pay.getIntent().getStringExtra("amount"));
        // The order number from the pay intent must be in the order list, its details must name
        // the chosen receiver, and the cart must now hold zero rows.
        String orders = server.post("GetSellerOrderList", "userId", "1", "pageIndex", "1", "status", "0");
        assertTrue(orders.contains(orderNo));
        assertTrue(server.post("GetOrderInfo", "userId", "1", "order_no", orderNo).contains("\"accept_name\":\"李四\""));
        assertTrue(server.post("GetShoppingCartList", "userId", "1", "pageIndex", "1").contains("\"rowCount\":0"));
    }
}
