/*
 * Exercises the cart screen and its share screen against the stub server, with the user signed in
 * before each test. Each test opens a screen through CartScreens and waits with server.await for
 * the list's view holders to bind. It then acts on views inside a ShoppingCartListViewHolder
 * group. Checks compare the on-screen totals with the server's stored cart, which cart() reads
 * back. The seeded cart holds one group with 2 pieces at 45.00. The tests cover totals, a cleared
 * quantity field, deleting and emptying groups, and poster download with and without storage.
 */
package com.jp.mt.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jp.mt.CartScreens;
import com.jp.mt.StubServerRule;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.goods.activity.OrderPreviewActivity;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.ui.main.adapter.ShoppingCartListAdapter;
import com.jp.mt.ui.main.viewholder.ShoppingCartListViewHolder;
import com.jp.mt.ui.main.viewholder.ShoppingCartShareListViewHolder;
import com.mt.yuanmai.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The cart: totals, quantities, selection, deleting a group, the share posters. */
@RunWith(RobolectricTestRunner.class)
public class ShopingCartActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        // Signs in before any screen opens; every cart call in these tests uses userId 1.
        server.signIn();
    }

    private String cart() {
        // Reads the stored cart from the server's first page, independent of the screen; tests
        // match substrings of the JSON reply.
        return server.post("GetShoppingCartList", "userId", "1", "pageIndex", "1");
    }

    private ShoppingCartListViewHolder group(ShopingCartActivity cart, int position) {
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives null until that position is laid out, which is
        // why tests await a non-null group before touching it.
        return (ShoppingCartListViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void quantityAndSelectionChangeTheTotals() {
        // the seeded cart: 2 x 氨基酸洁面乳 at 45.00 (market price 69.00)
        ShopingCartActivity cart = CartScreens.start(ShopingCartActivity.class);
        TextView quantity = (TextView) cart.findViewById(R.id.tv_total_quantity);
        TextView amount = (TextView) cart.findViewById(R.id.tv_total_amount);
        TextView sale = (TextView) cart.findViewById(R.id.tv_total_amount_sale);
        server.await(() -> group(cart, 0) != null);
        assertEquals("共2件", quantity.getText().toString());
        // With 2 pieces at 45.00, the total is 2 × 45.00 = 90.00, and the market-price line shows
        // 2 × 69.00 = 138.00.
        assertEquals("90.00", amount.getText().toString());
        assertEquals("138.00", sale.getText().toString());

        RecyclerView lines = group(cart, 0).recyclerView;
        ViewGroup picker = (ViewGroup) lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.npv_number);
        // Child 2 of the number picker is taken as its increase button. One tap moves 2 to 3, so
        // the totals become 3 × 45.00 = 135.00 and 3 × 69.00 = 207.00.
        picker.getChildAt(2).performClick();
        server.await(() -> quantity.getText().toString().equals("共3件"));
        assertEquals("135.00", amount.getText().toString());
        assertEquals("207.00", sale.getText().toString());
        // The new quantity must also reach the server, which is awaited separately from the
        // on-screen totals.
        server.await(() -> cart().contains("\"quantity\":3"));

        // Unticking the group's checkbox drops all its pieces from the totals, and the server
        // stores selectBuy 0 for it.
        group(cart, 0).cb_select.performClick();
        server.await(() -> quantity.getText().toString().equals("共0件"));
        assertEquals("0.00", amount.getText().toString());
        server.await(() -> cart().contains("\"selectBuy\":0"));
    }

    @Test
    public void clearedQuantityFieldIsIgnored() {
        ShopingCartActivity cart = CartScreens.start(ShopingCartActivity.class);
        server.await(() -> group(cart, 0) != null);
        ViewGroup picker = (ViewGroup) group(cart, 0).recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.npv_number);
        ((TextView) picker.getChildAt(1)).setText("");
        // Child 1 is the picker's text field. Clearing it must leave the count at 2 and the stored
        // quantity at 2, checked at once without waiting.
        assertEquals("共2件", ((TextView) cart.findViewById(R.id.tv_total_quantity)).getText().toString());
        assertTrue(cart().contains("\"quantity\":2"));
    }

    @Test
    public void downloadWithoutStorageIsNotReportedAsSaved() {
        ShopingShareActivity share = CartScreens.start(ShopingShareActivity.class);
        RecyclerView list = (RecyclerView) share.findViewById(R.id.recyclerView);
        server.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Storage is marked removed before the download tap. The test waits for any toast and only
        // requires that it is not the saved message.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        CartScreens.tap(share.findViewById(R.id.ll_download));
        server.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse("图片已下载到相册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deletedGroupIsGone() {
        // Adds a second group, main goods 101 with one piece of goods 1011, so the cart holds 2 +
        // 1 = 3 pieces in two groups.
        server.post("AddShoppingCart", "userId", "1", "goodsInfo", "{\"main_goods_id\":101,\"goods\":[{\"goods_id\":1011,\"quantity\":1}]}");
        ShopingCartActivity cart = CartScreens.start(ShopingCartActivity.class);
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.recyclerView);
        server.await(() -> list.getAdapter().getItemCount() == 2 && group(cart, 1) != null);
        assertEquals("共3件", ((TextView) cart.findViewById(R.id.tv_total_quantity)).getText().toString());

        // The position of group 101 is read from the adapter's data rather than assumed: 0 if the
        // first group is 101, otherwise 1.
        int mask = ((ShoppingCartListAdapter) list.getAdapter()).getData().get(0).getMain_goods_id() == 101 ? 0 : 1;
        group(cart, mask).iv_detele.performClick();
        // Both the server's cart and the screen's list are awaited, since either may lag behind
        // the delete tap.
        server.await(() -> !cart().contains("\"main_goods_id\":101"));
        server.await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(cart().contains("\"main_goods_id\":102"));
        // 3 − 1 = 2 pieces remain, all in group 102; the app's cart badge count must match.
        assertEquals("共2件", ((TextView) cart.findViewById(R.id.tv_total_quantity)).getText().toString());
        // the cart badge follows: 2 pieces left
        assertEquals(2, CartScreens.app().getMessageCount().getShopping_cart());
    }

    @Test
    public void emptiedCartShowsNoRowsAndCantBeOrdered() {
        ShopingCartActivity cart = CartScreens.start(ShopingCartActivity.class);
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.recyclerView);
        server.await(() -> group(cart, 0) != null);
        // Copies the groups before emptying, so a preview can later be started with lines that are
        // no longer in the cart.
        ArrayList<ShoppingCart> groups = new ArrayList<>(((ShoppingCartListAdapter) list.getAdapter()).getData());
        // The empty-cart button is found by its text, as no id is used for it here.
        CartScreens.withText(cart.getWindow().getDecorView(), "清空").performClick();
        server.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("共0件", ((TextView) cart.findViewById(R.id.tv_total_quantity)).getText().toString());
        // With no pieces left, the buy button starts no activity.
        CartScreens.tap(cart.findViewById(R.id.tv_buy));
        assertNull(shadowOf(cart).getNextStartedActivity());

        // a preview opened before the cart was emptied orders nothing
        OrderPreviewActivity.startAction(cart, groups, 1);
        // The preview opens from the copied groups even though the server's cart is now empty.
        OrderPreviewActivity preview = CartScreens.next(cart, OrderPreviewActivity.class);
        CartScreens.tap(preview.findViewById(R.id.tv_buy));
        // Waits for the latest dialog, opened by the buy tap, to close before checking the
        // outcome.
        server.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(preview).getNextStartedActivity());
        // The seller order list with status 0 has zero rows, so the stale preview created no
        // order.
        assertTrue(server.post("GetSellerOrderList", "userId", "1", "pageIndex", "1", "status", "0").contains("\"rowCount\":0"));
    }

    @Test
    public void sharePostersShowEachGroupAndAreDownloaded() {
        ShopingShareActivity share = CartScreens.start(ShopingShareActivity.class);
        RecyclerView list = (RecyclerView) share.findViewById(R.id.recyclerView);
        server.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        ShoppingCartShareListViewHolder poster = (ShoppingCartShareListViewHolder) list.findViewHolderForAdapterPosition(0);
        // The first poster shows the seeded goods. Its price is formatted as ￥45.0 with one
        // decimal, unlike the two decimals of the cart totals, and it has a QR code image.
        assertEquals("氨基酸洁面乳 120g", poster.tv_title.getText().toString());
        assertEquals("￥45.0", poster.tv_price.getText().toString());
        assertTrue(((ImageView) poster.iv_qrcode).getDrawable() != null);

        // download (with a storage card in): each poster is drawn into a picture in the app's image folder
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CartScreens.tap(share.findViewById(R.id.ll_download));
        server.await(() -> "图片已下载到相册".equals(ShadowToast.getTextOfLatestToast()));
        // The saved picture is named after main goods 102 and must be non-empty.
        assertTrue(new File(AppConstants.IMAGE_DIR + "qrcode_goods_102.jpg").length() > 0);
    }

    @Test
    public void linkShareSnapshotsTheCart() {
        ShopingShareActivity share = CartScreens.start(ShopingShareActivity.class);
        RecyclerView list = (RecyclerView) share.findViewById(R.id.recyclerView);
        // The seeded cart has one group, so the share list has one poster.
        server.await(() -> list.getAdapter().getItemCount() == 1);
        // the 链接 mode, then 微信 in the share menu
        RecyclerView modes = (RecyclerView) share.findViewById(R.id.rv_mode);
        // The mode label is found by text, and its parent's first child is what gets clicked to
        // choose that mode.
        ViewGroup link = (ViewGroup) CartScreens.withText(modes, "链接").getParent();
        link.getChildAt(0).performClick();
        CartScreens.tap(share.findViewById(R.id.tv_share));
        View wechat = null;
        // Takes iv_wechat from the first dialog that is still showing; dialogs shown earlier may
        // already be closed, and a null result would fail at the click.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            wechat = d.isShowing() && wechat == null ? d.getWindow().getDecorView().findViewById(R.id.iv_wechat) : wechat;
        }
        wechat.performClick();
        // the snapshot is made; its link goes to WeChat's SDK, which sends nothing without WeChat
        ProgressDialog snapshot = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(snapshot.isShowing());
        server.await(() -> !snapshot.isShowing());
    }
}
