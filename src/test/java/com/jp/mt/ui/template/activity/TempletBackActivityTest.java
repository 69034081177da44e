/*
 * Robolectric tests drive the older forwarding screen, the template web page, and the buy path
 * from that page to payment, against a local server rule. Setup signs in, binds MainService to a
 * real binder and builds a host activity. Each test starts a screen from the host and builds it
 * from the intent the host started. Tests then click through dialogs found by their text, using
 * find, row, shows and click. Some tests stop the server or remove one action so the screens'
 * failure paths show up as toasts, dialogs or nothing started.
 */
package com.jp.mt.ui.template.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jp.mt.Gallery;
import com.jp.mt.StubServerRule;
import com.jp.mt.app.AppApplication;
import com.jp.mt.db.DatabaseHelper;
import com.jp.mt.service.MainService;
import com.jp.mt.ui.me.activity.AddressListActivity;
import com.jp.mt.ui.me.activity.PayActivity;
import com.mt.yuanmai.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The older forward screen and the buy path from a template web page. */
@RunWith(RobolectricTestRunner.class)
public class TempletBackActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private Activity host;

    /**
     * Binding MainService hands the screens the binder from a real set-up service instance.
     */
    @Before
    public void signIn() {
        AppApplication app = server.signIn();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainService.class),
                Robolectric.setupService(MainService.class).onBind(null));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Lets ButterKnife re-enable clicks. */
    @After
    public void close() {
        // Idling the looper runs click re-enabling posted during the test.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void olderForwardScreenShowsAndCopiesItsTextCachesItsPosterAndLogsAShare() {
        Gallery.install();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage reports mounted and read permission is granted, both before the screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TempletBackActivity.startAction(host, 201, 1);
        TempletBackActivity back = Robolectric.buildActivity(TempletBackActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        TextView text = back.findViewById(R.id.tv_content);
        // The text is complete once the short link, which contains "/s/", has been added.
        server.await(() -> text.getText().toString().contains("/s/"));
        // The link part is two CRLFs, a label, then the local server's base URL and /s/.
        String link = "\r\n\r\n点击购买：  http://127.0.0.1:" + StubServerRule.PORT + "/s/";
        assertTrue(text.getText().toString().startsWith("补水面膜回购无数次\n一片喝饱水，熬夜也不怕" + link));

        // the product post's QR poster is made once and recorded for the template
        DatabaseHelper db = new DatabaseHelper(back);
        // The poster file must exist with bytes, and the database must record its path for
        // template 201.
        server.await(() -> new File(db.getQrcodeImagePath("201")).length() > 0);
        assertTrue(db.getQrcodeImagePath("201").contains("qrcode_201_"));

        // With the title off, the text starts directly with the link part.
        back.findViewById(R.id.fab2).performClick(); // title off
        assertTrue(text.getText().toString().startsWith(link));
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click at a time
        back.findViewById(R.id.fab1).performClick();
        // fab1 copies exactly the shown text and then offers to go and share.
        assertEquals(text.getText().toString(), clipboard());
        assertTrue(shows(ShadowDialog.getLatestDialog(), "文字已复制，\n是否前往微信分享给好友！"));

        ShadowLooper.idleMainLooper();
        // The bottom tab opens a dialog, and picking 分享多图 logs a share that the server's share
        // feed then lists for goods 101.
        back.findViewById(R.id.llBottomTabTab0).performClick();
        click(ShadowDialog.getLatestDialog(), "分享多图");
        server.await(() -> server.post("GetUserShareTemplateList_V2", "userId", "1", "pageIndex", "1").contains("\"goods_id\":101"));
    }

    @Test
    public void buyingFromATemplateWebPageOrdersForThePickedAddressAndOpensPayment() {
        String url = "http://127.0.0.1:" + StubServerRule.PORT + "/web/sale?goods_id=101";
        TempletWebActivity.startAction(host, url, 201);
        TempletWebActivity web = Robolectric.buildActivity(TempletWebActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        ViewGroup x5 = web.findViewById(R.id.wvWebView);
        // The x5 view's first child is the WebView, which must have loaded the given URL.
        assertEquals(url, shadowOf((WebView) x5.getChildAt(0)).getLastLoadedUrl());
        // The loading dialog closes once the goods and short link arrive.
        server.await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the goods and the short link are in
        web.findViewById(R.id.tv_buy).performClick();

        TempletBuyActivity buy = Robolectric.buildActivity(TempletBuyActivity.class, shadowOf(web).getNextStartedActivity())
                .setup().get();
        TextView amount = buy.findViewById(R.id.tv_amount);
        // The price arrives asynchronously. Pressing iv_jia raises the quantity from 1 to 2, so 2
        // × 59.00 = 118.00.
        server.await(() -> "￥59.00".equals(amount.getText().toString()));
        assertEquals("玻尿酸补水面膜 10片装", ((TextView) buy.findViewById(R.id.tv_product_name)).getText().toString());
        buy.findViewById(R.id.iv_jia).performClick();
        assertEquals("￥118.00", amount.getText().toString());

        // no address yet: the order asks for one, picked from the address book
        ShadowLooper.idleMainLooper();
        // With no address, buying shows a dialog whose 去设置 button opens the address list. Picking
        // a row's btn_use fills the buyer's name on the buy screen.
        buy.findViewById(R.id.tv_buy).performClick();
        click(ShadowDialog.getLatestDialog(), "去设置");
        AddressListActivity book = Robolectric.buildActivity(AddressListActivity.class, shadowOf(buy).getNextStartedActivity())
                .setup().get();
        View rows = book.findViewById(R.id.irc);
        server.await(() -> row(rows, "文三路90号") != null);
        row(rows, "文三路90号").findViewById(R.id.btn_use).performClick();
        server.await(() -> "李四".equals(((TextView) buy.findViewById(R.id.tv_name)).getText().toString()));

        ShadowLooper.idleMainLooper();
        buy.findViewById(R.id.tv_buy).performClick();
        // Payment opens with the new order's number and amount. The server's seller list for user
        // 1 must hold that order with the picked address.
        Intent pay = awaitStarted(buy);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        String orderNo = pay.getStringExtra("order_no");
        assertEquals("118.00", pay.getStringExtra("amount"));
        String orders = server.post("GetSellerOrderList", "userId", "1", "pageIndex", "1");
        assertTrue(orders.contains(orderNo) && orders.contains("文三路90号"));
    }

    @Test
    public void aTemplatePageWhoseGoodsNeverCameClosesItsLoadingAndBuyDoesNothing() {
        // With the server stopped, loading must still close and show an error toast, and buy must
        // start nothing.
        server.stop();
        TempletWebActivity.startAction(host, "http://127.0.0.1:" + StubServerRule.PORT + "/web/sale?goods_id=101", 201);
        TempletWebActivity web = Robolectric.buildActivity(TempletWebActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        server.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("数据加载错误！", ShadowToast.getTextOfLatestToast());
        web.findViewById(R.id.tv_buy).performClick();
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void buyingGoodsWhosePriceNeverCameIsRefused() {
        // With the server stopped, buy shows a refusal dialog instead of ordering.
        server.stop();
        TempletBuyActivity.startAction(host, 101, 201);
        TempletBuyActivity buy = Robolectric.buildActivity(TempletBuyActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        buy.findViewById(R.id.tv_buy).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog(), "数据获取失败，请关闭页面重新打开！"));
    }

    @Test
    public void backLeavesTheBuyScreenWhosePriceNeverCame() {
        // Back still finishes the screen when the price never arrived.
        server.stop();
        TempletBuyActivity.startAction(host, 101, 201);
        TempletBuyActivity buy = Robolectric.buildActivity(TempletBuyActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        buy.findViewById(R.id.tv_back).performClick();
        assertTrue(buy.isFinishing());
    }

    @Test
    public void aTemplatePagesFileInputGetsThePickedImage() {
        TempletWebActivity.startAction(host, "http://127.0.0.1:" + StubServerRule.PORT + "/web/sale?goods_id=101", 201);
        TempletWebActivity web = Robolectric.buildActivity(TempletWebActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        List<Uri[]> answers = new ArrayList<>();
        ViewGroup x5 = web.findViewById(R.id.wvWebView);
        // The chooser callback collects answers. The screen's chooser intent is answered with
        // RESULT_OK and an image URI, which must reach the callback as a one-element array.
        shadowOf((WebView) x5.getChildAt(0)).getWebChromeClient().onShowFileChooser(null, answers::add, null);
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, answers.get(0));
    }

    /**
     * The action is removed by reflection from the rule's inner server's action map, so the
     * short-link request fails. The loading dialog must close and a failure toast appear.
     */
    @Test
    public void aFailedShortLinkRequestClosesTheLoadingDialogAndSaysSo() {
        // the stand-in server answers AddShortURL with an HTTP error
        ((Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(server, "server"), "actions")).remove("AddShortURL");
        TempletWebActivity.startAction(host, "http://127.0.0.1:" + StubServerRule.PORT + "/web/sale?goods_id=101", 201);
        Robolectric.buildActivity(TempletWebActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        server.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("获取链接失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Polls until the activity has started something, then returns that intent.
     */
    private Intent awaitStarted(Activity activity) {
        Intent[] got = new Intent[1];
        server.await(() -> (got[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return got[0];
    }

    private static String clipboard() {
        CharSequence text = ((ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE)).getText();
        return text == null ? "" : text.toString();
    }

    /**
     * True only when the dialog is showing and some TextView in its window contains the text.
     */
    private static boolean shows(Dialog dialog, String text) {
        return dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    private static void click(Dialog dialog, String label) {
        // Throws if no view in the dialog contains the label.
        find(dialog.getWindow().getDecorView(), label).performClick();
    }

    /** The list's row that shows text somewhere in it. */
    private static View row(View list, String text) {
        // Walks up from the first match to the list's direct child. Returns null when no view
        // matches.
        View v = find(list, text);
        while (v != null && v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Depth-first search for the first TextView whose text contains the given text as a substring;
     * null if none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
