/*
 * Robolectric tests of the payment screen's wallet and WeChat paths and of the result screen, run
 * against the stub server. Before each test the user signs in and a host activity is made; a test
 * then creates a fresh unpaid order with order(), opens PayActivity through pay(), and reads the
 * outcome back with status() and balance(). Replies are read with regular expressions over the raw
 * JSON rather than parsed. Waits go through server.await because the screen loads its pay types
 * and sends payments asynchronously.
 */
package com.jp.mt.ui.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jp.mt.CartScreens;
import com.jp.mt.StubServerRule;
import com.jp.mt.app.AppConstants;
import com.mt.yuanmai.R;
import com.mt.yuanmai.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Payment: the wallet pays or refuses, WeChat Pay can't be had, the result screen. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Activity that starts the screens under test; replaced before each test.
     */
    private Activity host;

    @Before
    public void signIn() {
        server.signIn();
        host = CartScreens.host();
    }

    /** An unpaid order of pieces x 氨基酸洁面乳 (45.00 each, 10.00 freight under 99.00); returns its number. */
    private String order(int pieces) {
        // Only the number of pieces varies, so the total is pieces x 45.00 plus freight below
        // 99.00; for example one piece is 45.00 + 10.00 = 55.00, the amount the other tests pay.
        String reply = server.post("CreateOrder", "userId", "1", "salerId", "1", "order_info", "{\"order_info\":[{\"main_goods_id\":102,"
                + "\"buyer\":{\"user_name\":\"张三\",\"mobile\":\"13800000001\",\"province\":\"广东省\",\"city\":\"深圳市\","
                + "\"county\":\"南山区\",\"address\":\"科技园科苑路15号\"},\"goods\":[{\"goods_id\":1021,\"quantity\":" + pieces + "}]}]}");
        // Keeps only the order_no value; when the reply has no order_no, replaceAll returns the
        // whole reply unchanged.
        return reply.replaceAll(".*\"order_no\":\"([^\"]+)\".*", "$1");
    }

    private String status(String orderNo) {
        // Extracts statusTitle, the status text tests compare with 待付款 or 待发货.
        return server.post("GetOrderInfo", "userId", "1", "order_no", orderNo).replaceAll(".*\"statusTitle\":\"([^\"]+)\".*", "$1");
    }

    private double balance() {
        // Reads the user record's amount field as the wallet balance; the pattern accepts digits
        // and points only.
        return Double.parseDouble(server.post("GetUserInfo", "userId", "1").replaceAll(".*\"amount\":([0-9.]+).*", "$1"));
    }

    private PayActivity pay(String orderNo, String amount) {
        // Waiting until both pay-type rows are laid out means later code can find and tap them.
        PayActivity.startAction(host, "1", orderNo, amount);
        PayActivity pay = CartScreens.next(host, PayActivity.class);
        RecyclerView types = (RecyclerView) pay.findViewById(R.id.irc);
        server.await(() -> types.getChildCount() == 2);
        return pay;
    }

    /** Taps the pay button and confirms the wallet payment in the dialog shown 200 ms later. */
    private void payFromWallet(PayActivity pay) {
        CartScreens.tap(pay.findViewById(R.id.tv_pay));
        // 300 ms of fake time covers the 200 ms wait before the confirmation dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        CartScreens.tapDialog("确定");
    }

    @Test
    public void walletWithTooLittleBalanceIsRefused() {
        // 12 x 45.00 = 540.00, more than the wallet holds
        String orderNo = order(12);
        // Checks the test's premise: with a balance of 540 or more, the refusal path would not be
        // reached.
        assertTrue(balance() < 540);
        PayActivity pay = pay(orderNo, "540.0");
        assertEquals("使用零钱支付￥540.00", ((TextView) pay.findViewById(R.id.tv_pay)).getText().toString());
        payFromWallet(pay);
        // A refusal shows the insufficient-balance dialog, starts no further screen and leaves the
        // order unpaid.
        server.await(() -> CartScreens.dialogText("余额不足，请选择其他支付方式") != null);
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("待付款", status(orderNo));
    }

    @Test
    public void walletPaysTheOrder() {
        String orderNo = order(1);
        double before = balance();
        // 55.0 is the total of order(1): one piece plus freight.
        PayActivity pay = pay(orderNo, "55.0");
        payFromWallet(pay);
        server.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        PayCompleteActivity done = CartScreens.next(pay, PayCompleteActivity.class);
        assertEquals(AppConstants.PAY_RESULT_SUCCESS, done.getIntent().getStringExtra("payResult"));
        assertEquals("待发货", status(orderNo));
        // The wallet is charged exactly the order amount; the 0.001 tolerance absorbs double
        // rounding.
        assertEquals(before - 55, balance(), 0.001);
    }

    @Test
    public void weChatPayLeavesTheOrderUnpaid() {
        String orderNo = order(1);
        PayActivity pay = pay(orderNo, "55.0");
        RecyclerView types = (RecyclerView) pay.findViewById(R.id.irc);
        // Selects the second pay-type row, WeChat, by clicking its row layout; the pay button's
        // text follows the choice.
        types.getChildAt(1).findViewById(R.id.ll_main).performClick();
        TextView button = (TextView) pay.findViewById(R.id.tv_pay);
        assertEquals("使用微信支付￥55.00", button.getText().toString());
        CartScreens.tap(button);
        // the prepay package goes to WeChat's SDK, which sends nothing without WeChat: no answer comes
        long end = System.currentTimeMillis() + 1000;
        // Waits one real second in which no reply can come; the button stays disabled because the
        // payment never completes.
        server.await(() -> System.currentTimeMillis() > end);
        assertFalse(button.isEnabled());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("待付款", status(orderNo));
    }

    @Test
    public void weChatsPayResponseReachesThePayScreen() {
        PayActivity pay = pay(order(1), "55.0");
        // WeChat starts the pay callback with the response, as its SDK sends messages
        Bundle resp = new Bundle();
        new PayResp().toBundle(resp);
        resp.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // MMessageActV2.send starts the named activity in the host's package with this bundle, the
        // route WeChat's SDK uses to deliver the pay response.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = host.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = resp;
        MMessageActV2.send(host, args);
        // The callback activity finishes as soon as it has passed the response on, and PayActivity
        // then opens the result screen with success.
        assertTrue(CartScreens.next(host, WXPayEntryActivity.class).isFinishing());
        PayCompleteActivity done = CartScreens.next(pay, PayCompleteActivity.class);
        assertEquals(AppConstants.PAY_RESULT_SUCCESS, done.getIntent().getStringExtra("payResult"));
    }

    @Test
    public void resultScreenShowsThePaymentAndRecommendations() {
        // Opens the result screen directly with pay type 2, which the screen shows as 钱包支付.
        PayCompleteActivity.startAction(host, order(1), 2, AppConstants.PAY_RESULT_SUCCESS, "55.0");
        PayCompleteActivity done = CartScreens.next(host, PayCompleteActivity.class);
        assertEquals("支付成功", ((TextView) done.findViewById(R.id.tv_pay_result)).getText().toString());
        assertEquals("钱包支付", ((TextView) done.findViewById(R.id.tv_pay_type)).getText().toString());
        // The amount is shown exactly as passed, not reformatted to two decimals.
        assertEquals("55.0", ((TextView) done.findViewById(R.id.tv_amount)).getText().toString());
        RecyclerView likes = (RecyclerView) done.findViewById(R.id.rv_tuijian);
        // Recommendations load from the server after the screen opens, so their list is awaited.
        server.await(() -> likes.getAdapter().getItemCount() > 0);
    }
}
