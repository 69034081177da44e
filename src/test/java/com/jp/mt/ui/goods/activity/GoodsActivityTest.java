/*
 * Tests GoodsActivity and the screens it leads to: the product info, the introduction feed, the
 * SKU sheet, the order form for several recipients with addresses parsed on the server, the cart
 * count and the image that flies to the cart. Each test signs in as user 1. open() then starts the
 * goods page through a host activity and waits until the info fragment nested inside fl_detail has
 * a view. To check server state, a test posts the same actions the app uses and searches the reply
 * text, after await has run the looper until the app's own requests have been answered. Each later
 * screen is built from the intent the previous one started.
 */
package com.jp.mt.ui.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jp.mt.StubServerRule;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.main.Home;
import com.jp.mt.ui.goods.fragment.GoodsChatFragment;
import com.jp.mt.ui.goods.fragment.GoodsSkuFragment;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.ui.main.viewholder.ProductIntroductListViewHolder;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.mt.yuanmai.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Goods detail: the product page, its introduction feed, the multi-recipient order, the cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * This is the application returned by signIn. Tests read its count info to follow the cart
     * count against the server's.
     */
    private AppApplication app;

    /** Signs in as SplashActivity does and takes the counts the home page loads. */
    @Before
    public void signIn() {
        app = server.signIn();
    }

    /**
     * infoView stays null until both nested fragments exist, so every test that uses open() starts
     * from a loaded product.
     */
    private GoodsActivity open(int goodsId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsActivity.startAction(host, goodsId);
        GoodsActivity activity = Robolectric.buildActivity(GoodsActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        server.await(() -> infoView(activity) != null);
        return activity;
    }

    /** Opens goods 101 and confirms its SKU sheet as it opens: the multi-recipient order form. */
    private OrderMultiActivity orderFormOfGoods101() {
        // Buy opens the SKU sheet and tv_ok confirms it with its starting quantities, without
        // waiting. The intent this starts is built into the order form.
        GoodsActivity goods = open(101);
        goods.findViewById(R.id.tv_buy).performClick();
        goods.findViewById(R.id.tv_ok).performClick();
        return Robolectric.buildActivity(OrderMultiActivity.class, shadowOf(goods).getNextStartedActivity())
                .setup().get();
    }

    private static View infoView(GoodsActivity activity) {
        // fl_detail holds the detail fragment, and that fragment's own child manager holds the
        // info fragment in R.id.first. A null at either level means the page has not loaded yet.
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.fl_detail);
        Fragment info = detail == null ? null : detail.getChildFragmentManager().findFragmentById(R.id.first);
        return info == null ? null : info.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void productShowsTitleAndPrice() {
        GoodsActivity activity = open(101);
        View info = infoView(activity);
        assertEquals("玻尿酸补水面膜 10片装", text(info, R.id.tv_title));
        // The price is shown as text with one decimal.
        assertEquals("59.0", text(info, R.id.tv_price));
        // the back button shows on the top bar, which turns white as the page scrolls
        ImageView back = (ImageView) activity.findViewById(R.id.iv_back);
        // At the top of the page, the back button's drawable must not yet be white.
        assertNotEquals(Color.WHITE, ((GradientDrawable) back.getDrawable()).getColor().getDefaultColor());
    }

    @Test
    public void allCommentsOpensTheIntroductionFeed() {
        GoodsActivity activity = open(101);
        // Opening all comments must show the fl_chat container and select the introduction tab.
        Home.click(infoView(activity).findViewById(R.id.tv_comment_more));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_chat).getVisibility());
        assertTrue(activity.findViewById(R.id.tv_tab_intro).isSelected());
    }

    @Test
    public void introductionIsPostedAndDeleted() {
        GoodsActivity activity = open(101);
        activity.findViewById(R.id.tv_tab_intro).performClick();
        // The chat fragment is added only after the tab click has been handled, so it is waited
        // for before it is cast. Its data must then load before posting.
        server.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_chat) != null);
        GoodsChatFragment chat = (GoodsChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_chat);
        server.await(() -> chat.getDataCount() > 0);

        View page = chat.getView();
        ((EditText) page.findViewById(R.id.et_content)).setText("敷完第二天皮肤水润");
        page.findViewById(R.id.tv_send).performClick();
        // The post is confirmed by fetching the feed as the app does, so the check waits on the
        // server, not on the list.
        server.await(() -> server.post("GetProductIntroduct", "userId", "1", "goods_id", "101").contains("敷完第二天皮肤水润"));
        // the two seeded posts are revealed one by one, the new one is shown at once
        server.await(() -> chat.getDataCount() == 3);

        // the first post (seeded text 601): long press, then 删除 in its menu
        RecyclerView irc = (RecyclerView) page.findViewById(R.id.irc);
        irc.scrollToPosition(0);
        server.await(() -> irc.findViewHolderForAdapterPosition(0) != null);
        ((ProductIntroductListViewHolder) irc.findViewHolderForAdapterPosition(0)).tv_content.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(3).performClick();
        // The list must drop back to two posts, and the server's feed must no longer contain id
        // 601.
        server.await(() -> chat.getDataCount() == 2);
        assertFalse(server.post("GetProductIntroduct", "userId", "1", "goods_id", "101").contains("\"id\":601"));
    }

    @Test
    public void textSentWhileTheFeedFailsToLoadIsShown() {
        GoodsActivity activity = open(101);
        // With the server stopped, the feed fails to load, yet a sent text must be in the list at
        // once, as its only entry, checked with no wait.
        server.stop();
        activity.findViewById(R.id.tv_tab_intro).performClick();
        server.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_chat) != null);
        GoodsChatFragment chat = (GoodsChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_chat);

        View page = chat.getView();
        ((EditText) page.findViewById(R.id.et_content)).setText("敷完第二天皮肤水润");
        page.findViewById(R.id.tv_send).performClick();
        assertEquals(1, chat.getDataCount());
    }

    @Test
    public void textSentDuringAnImageUploadKeepsBothPosts() throws Exception {
        GoodsActivity activity = open(101);
        activity.findViewById(R.id.tv_tab_intro).performClick();
        server.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_chat) != null);
        GoodsChatFragment chat = (GoodsChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_chat);
        server.await(() -> chat.getDataCount() > 0);

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "intro.png");
        // A real 64 by 48 PNG is written, and it is handed to the fragment as if the image picker
        // had returned it, under request code 1001 and the ImageBeans extra.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        MediaDataBean bean = new MediaDataBean();
        bean.setMediaPath(file.getPath());
        ArrayList<MediaDataBean> beans = new ArrayList<>();
        beans.add(bean);
        chat.onActivityResult(1001, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImageBeans", beans));
        // sent before the image's upload returns
        View page = chat.getView();
        ((EditText) page.findViewById(R.id.et_content)).setText("敷完第二天皮肤水润");
        // The text is sent before the image upload returns. The wait below ends once an image post
        // whose path holds /101/img_ is in the feed.
        page.findViewById(R.id.tv_send).performClick();

        server.await(() -> server.post("GetProductIntroduct", "userId", "1", "goods_id", "101").contains("/101/img_"));
        // the text is posted once, the image as its own post
        String feed = server.post("GetProductIntroduct", "userId", "1", "goods_id", "101");
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one counts
        // every occurrence. For example, a text found once gives two pieces, which makes 1.
        assertEquals(1, feed.split("敷完第二天皮肤水润", -1).length - 1);
    }

    @Test
    public void multiRecipientOrderReachesPreviewWithQuantities() {
        GoodsActivity goods = open(101);
        goods.findViewById(R.id.tv_buy).performClick();
        // The SKU sheet is a GoodsSkuFragment that is added asynchronously. The wait is for it to
        // have a view before its list is read.
        server.await(() -> goods.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GoodsSkuFragment && f.getView() != null));
        RecyclerView skus = (RecyclerView) goods.findViewById(R.id.recyclerView);
        // 20片装: "+" twice (10片装 starts at 1)
        ViewGroup picker = (ViewGroup) skus.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.npv_number);
        // The third child of the number picker is the plus button. After the two taps, the row at
        // position 1 must reach a quantity of 2, as the preview assertions check.
        picker.getChildAt(2).performClick();
        picker.getChildAt(2).performClick();
        goods.findViewById(R.id.tv_ok).performClick();

        OrderMultiActivity order = Robolectric.buildActivity(OrderMultiActivity.class, shadowOf(goods).getNextStartedActivity())
                .setup().get();
        RecyclerView rows = (RecyclerView) order.findViewById(R.id.recyclerView);
        // Adding an address on the first row creates the second recipient row, which is waited for
        // before it is read.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add_address).performClick();
        server.await(() -> rows.findViewHolderForAdapterPosition(1) != null);

        // the second recipient: a pasted address parsed by the server, then another district
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        ((EditText) second.findViewById(R.id.et_full_address)).setText("李四 13900000002 浙江省杭州市西湖区文三路100号");
        // tv_check_address has the server parse the pasted text. The wait ends when the parsed
        // receiver name fills et_receive.
        second.findViewById(R.id.tv_check_address).performClick();
        server.await(() -> text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.et_receive).equals("李四"));
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_city).performClick();
        ViewGroup picker2 = (ViewGroup) order.findViewById(R.id.apvAddress);
        // The second child of apvAddress is the region list. Tapping its first item three times
        // walks three levels, then the fourth child of the picker's first child is tapped.
        // Afterwards ll_address_view must be gone.
        ListView regions = (ListView) picker2.getChildAt(1);
        for (int level = 0; level < 3; level++) {
            regions.performItemClick(null, 0, 0);
        }
        ((ViewGroup) picker2.getChildAt(0)).getChildAt(3).performClick();
        assertEquals(View.GONE, order.findViewById(R.id.ll_address_view).getVisibility());

        order.findViewById(R.id.tv_buy).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debouncer take clicks again
        Intent preview = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // One ShoppingCart per recipient, so two. Each must carry both SKUs with quantities 1 and
        // 2, and the second must be named from the parsed address.
        List<ShoppingCart> shops = (List<ShoppingCart>) preview.getSerializableExtra("list");
        assertEquals(2, shops.size());
        for (ShoppingCart shop : shops) {
            assertEquals(1, shop.getDetial().get(0).getQuantity());
            assertEquals(2, shop.getDetial().get(1).getQuantity());
        }
        assertEquals("李四", shops.get(1).getUser_name());
        OrderPreviewActivity shown = Robolectric.buildActivity(OrderPreviewActivity.class, preview).setup().get();
        // The preview must show one row per recipient.
        assertEquals(2, ((RecyclerView) shown.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void quantityRetypedOnTheOrderFormIsSent() {
        OrderMultiActivity order = orderFormOfGoods101();
        RecyclerView rows = (RecyclerView) order.findViewById(R.id.recyclerView);
        RecyclerView skus = (RecyclerView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        // the user deletes the digits, then types a new quantity
        EditText quantity = (EditText) ((ViewGroup) skus.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.npv_number)).getChildAt(1);
        quantity.setText("");
        quantity.setText("3");

        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debouncer take clicks again
        order.findViewById(R.id.tv_buy).performClick();
        List<ShoppingCart> shops = (List<ShoppingCart>) shadowOf(order).getNextStartedActivity().getSerializableExtra("list");
        assertEquals(3, shops.get(0).getDetial().get(0).getQuantity());
    }

    @Test
    public void itemAddedToCartIsListed() {
        GoodsActivity activity = open(101);
        // The count is taken before adding, so the wait below only needs it to grow, whatever the
        // seed held.
        int before = app.getCountInfo().getShopping_cart();
        activity.findViewById(R.id.ll_add_cart).performClick();
        server.await(() -> server.post("GetShoppingCartList", "userId", "1").contains("\"main_goods_id\":101"));
        // the badge's count follows the server's
        server.await(() -> app.getCountInfo().getShopping_cart() > before);
        // The app's count must equal the shopping_cart value that the server reports for user 1.
        assertTrue(server.post("GetMessageCount", "userId", "1").contains("\"shopping_cart\":" + app.getCountInfo().getShopping_cart()));
    }

    @Test
    public void flyingImageLeavesTheAnimationLayerOnceItLands() {
        GoodsActivity activity = open(101);
        activity.findViewById(R.id.ll_add_cart).performClick();
        // The flying image is added to a layer with id Integer.MAX_VALUE in the decor view. Right
        // after the click, the layer must hold exactly that one child.
        ViewGroup layer = activity.getWindow().getDecorView().findViewById(Integer.MAX_VALUE);
        assertEquals(1, layer.getChildCount());
        // Advancing the looper clock by 1000 ms, past the 800 ms flight, must remove the image
        // from the layer.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // the flight takes 800 ms
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void unknownGoodsShowsTheServersMessage() {
        // The intent is built directly with goods_id 999, an id the server rejects. The server's
        // message must show as a toast, and fl_detail must stay empty.
        GoodsActivity activity = Robolectric.buildActivity(GoodsActivity.class,
                new Intent().putExtra("goods_id", 999)).setup().get();
        server.await(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.fl_detail));
    }

    @Test
    public void orderWithoutRecipientStaysOnTheForm() {
        OrderMultiActivity order = orderFormOfGoods101();
        RecyclerView rows = (RecyclerView) order.findViewById(R.id.recyclerView);
        // A second recipient row is added but left empty. Buy must then show the missing-recipient
        // toast and start no activity.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add_address).performClick();
        ShadowLooper.idleMainLooper();

        order.findViewById(R.id.tv_buy).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debouncer take clicks again
        assertEquals("收件人不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }
}
