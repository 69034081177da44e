/*
 * Robolectric tests of the wallet, withdrawals to WeChat and to a bank card, and their histories,
 * against the stub server. Most tests set up state by posting straight to the server, open a
 * screen from a plain host activity, and compare views with server records read through user() or
 * raw posts. submitBankWithdrawal fills and submits the bank form for the two tests that share it.
 * The wallet web page test calls the page's JavaScript bridge method by reflection, the call the
 * page's link makes.
 */
package com.jp.mt.ui.me.activity;

import static com.jp.mt.ui.me.MeScreens.click;
import static com.jp.mt.ui.me.MeScreens.dialog;
import static com.jp.mt.ui.me.MeScreens.find;
import static com.jp.mt.ui.me.MeScreens.next;
import static com.jp.mt.ui.me.MeScreens.signIn;
import static com.jp.mt.ui.me.MeScreens.tap;
import static com.jp.mt.ui.me.MeScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jp.mt.StubServerRule;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.activity.BindPhoneActivity;
import com.mt.yuanmai.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;

/** The wallet, withdrawals to WeChat and to a bank card, and their history. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Plain Activity that only starts screens; JUnit makes a new test instance, and so a new host,
     * for each test.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void walletShowsTheServersBalanceAndLog() {
        signIn(server, 1);
        // A withdrawal of 100 first creates a money log entry, so the list has a known first row
        // to read back.
        server.post("SubmitMoneyApply", "key", "k", "userId", "1", "amounts", "100");
        JsonObject log = new JsonParser().parse(server.post("GetMoneyLogsList", "key", "k", "userId", "1"))
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();

        WalletActivity.startAction(host);
        WalletActivity wallet = next(host, WalletActivity.class);
        View irc = wallet.findViewById(R.id.irc);
        server.await(() -> find(irc, log.get("order_no").getAsString()) != null);
        // The balance is matched in Float.toString form, so a whole amount appears ending in .0.
        assertNotNull(find(irc, user(server, 1).get("amount").getAsFloat() + ""));
        // The row shows the log's share_amount as "- " followed by the amount with any minus sign
        // removed.
        assertNotNull(find(irc, "- " + log.get("share_amount").getAsString().replace("-", "")));
    }

    @Test
    public void walletPagesWithdrawLinkOpensTheWithdrawScreen() throws Exception {
        // The signed-in user's config carries the wallet page URL.
        String url = server.signIn().getConfig().getWallet().getUrl();
        WebActivity.startAction(host, url, "我的钱包", false, "");
        WebActivity page = next(host, WebActivity.class);
        // Robolectric runs no script: the page's 提现 link is read, and its call made as the page would
        try (InputStream in = new URL(url).openStream()) {
            // Asserts the page's link markup so the bridge call below matches what the page would
            // do.
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<a href=\"javascript:Android.OpenCashApply()\">提现</a>"));
        }
        WebView view = (WebView) ((ViewGroup) page.findViewById(R.id.wvWebView)).getChildAt(0);
        // The bridge object registered under the name Android; setAccessible lets the method be
        // invoked even if its class isn't public.
        Object bridge = shadowOf(view).getJavascriptInterface("Android");
        Method open = bridge.getClass().getMethod("OpenCashApply");
        open.setAccessible(true);
        open.invoke(bridge);
        // next fails unless the bridge call started the withdrawal screen.
        next(page, WalletGetMoneyActivity.class);
    }

    @Test
    public void withdrawalBelowTheMinimumIsRefused() {
        signIn(server, 1);
        float before = user(server, 1).get("tx_amount").getAsFloat();
        WalletGetMoneyActivity get = Robolectric.buildActivity(WalletGetMoneyActivity.class).setup().get();
        ((TextView) get.findViewById(R.id.et_money)).setText("30");
        click(get.findViewById(R.id.tv_get_money));

        // An amount of 30 is refused on the screen with the get_money_0 text, and the server's
        // tx_amount stays exactly the same.
        assertEquals(get.getString(R.string.get_money_0), ((TextView) get.findViewById(R.id.tv_err)).getText().toString());
        assertEquals(before, user(server, 1).get("tx_amount").getAsFloat(), 0);
    }

    @Test
    public void withdrawalWithoutABoundPhoneLeadsToBinding() {
        signIn(server, 2);
        WalletGetMoneyActivity get = Robolectric.buildActivity(WalletGetMoneyActivity.class).setup().get();
        ((TextView) get.findViewById(R.id.et_money)).setText("5");
        click(get.findViewById(R.id.tv_get_money));

        tap(dialog(), "去绑定");
        next(get, BindPhoneActivity.class);
        // User 2 has no bound phone; the dialog leads to binding, and no apply exists, since
        // splitting on apply_no gives one more piece than there are occurrences.
        assertEquals(0, server.post("GetMoneyApplyList", "key", "k", "userId", "2").split("apply_no").length - 1);
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInTheHistory() {
        signIn(server, 1);
        float before = user(server, 1).get("tx_amount").getAsFloat();
        WalletGetMoneyActivity get = Robolectric.buildActivity(WalletGetMoneyActivity.class).setup().get();
        ((TextView) get.findViewById(R.id.et_money)).setText("100");
        click(get.findViewById(R.id.tv_get_money));
        server.await(() -> find(dialog(), get.getString(R.string.apply_money_success)) != null);
        // The server's tx_amount drops by exactly the 100 withdrawn.
        assertEquals(before - 100, user(server, 1).get("tx_amount").getAsFloat(), 0.001);

        tap(dialog(), "确定");
        MoneyApplyListActivity history = next(get, MoneyApplyListActivity.class);
        View irc = history.findViewById(R.id.irc);
        // The history shows the amount with two decimals.
        server.await(() -> find(irc, "100.00") != null);
    }

    @Test
    public void bankWithdrawalIsRecorded() {
        MoneyApplyActivity form = submitBankWithdrawal("120");

        // The submit reply arrives asynchronously, so the success dialog is awaited before tapping
        // it.
        server.await(() -> find(dialog(), "我知道啦") != null);
        tap(dialog(), "我知道啦");
        MoneyApplyListActivity history = next(form, MoneyApplyListActivity.class);
        View irc = history.findViewById(R.id.irc);
        server.await(() -> find(irc, "6222020000000001") != null);
        assertNotNull(find(irc, "工商银行"));
    }

    @Test
    public void bankWithdrawalOfOnlyAPointIsRefused() {
        MoneyApplyActivity form = submitBankWithdrawal(".");

        // A lone point is refused with the same error as an empty amount, shown on the amount
        // field's layout.
        assertEquals(form.getString(R.string.apply_amounts_not_empty),
                ((TextInputLayout) form.findViewById(R.id.til_apply_amounts)).getError().toString());
    }

    /** Signs in user 1 and submits a bank withdrawal of the given amount. */
    private MoneyApplyActivity submitBankWithdrawal(String amount) {
        signIn(server, 1);
        MoneyApplyActivity.startAction(host, "300");
        MoneyApplyActivity form = next(host, MoneyApplyActivity.class);
        ((TextView) form.findViewById(R.id.et_username)).setText("张三");
        ((TextView) form.findViewById(R.id.et_bank_account)).setText("6222020000000001");
        ((TextView) form.findViewById(R.id.et_bank_name)).setText("工商银行");
        ((TextView) form.findViewById(R.id.et_apply_amounts)).setText(amount);
        ((TextView) form.findViewById(R.id.et_phone)).setText("13800000001");
        // Returns right after the click, so callers await whatever the submit produces.
        click(form.findViewById(R.id.tv_submit));
        return form;
    }
}
