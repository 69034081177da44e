/*
 * Drives the brand screens under Robolectric against the local HTTP server that StubServerRule
 * starts fresh for each test, after signing in as user 1. Each test starts a screen from a bare
 * host activity and builds the started intent into the real activity. It then calls server.await,
 * which runs the main looper until replies arriving on other threads have reached the views. Rows
 * are read through RecyclerView view holders, dialog texts through a recursive walk of the latest
 * dialog's views, and stored applications by reading the server's private store through
 * reflection. A test must post to the server or stop it before the step whose outcome it checks.
 */
package com.jp.mt.ui.brand.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.StubServerRule;
import com.jp.mt.ui.brand.bean.Brand;
import com.jp.mt.ui.brand.frament.BrandListFrament;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** Brands: the brand list, a brand's page, the agent and the supplier applications. */
@RunWith(RobolectricTestRunner.class)
public class BrandTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule, and with it
     * a freshly seeded server.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /** Signs in as SplashActivity does and takes the counts the home page loads. */
    @Before
    public void signIn() {
        // Stores user 1, the app config and the message counts on the application, so every screen
        // built afterwards finds them set; the returned application is not needed here.
        server.signIn();
    }

    /**
     * A plain activity used only as a starter, so that the intent a screen's startAction builds
     * can be caught through its shadow.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * getNextStartedActivity takes the intent most recently started from the given activity off
     * the shadow's queue; buildActivity(...).setup() then runs it through create, start and
     * resume.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * findViewById searches the view and all its descendants, so a window's decor view works here
     * as well as a single row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A tap; ButterKnife's click listener takes one tap per frame, so the frame runs first. */
    private static void click(View v) {
        // Running the pending posts first lets a click's re-enabling runnable from an earlier tap
        // run, so this tap is not dropped.
        ShadowLooper.idleMainLooper();
        v.performClick();
    }

    /** The applications the stand-in server holds. */
    @SuppressWarnings("unchecked")
    private List<JsonObject> applies() throws Exception {
        // Reads two private levels: the rule's server field, then that server's store. The list
        // returned is the live one, so entries the app posts later appear in it. If the rule has
        // already stopped the server, that field is null and the next read throws.
        Object store = field(field(server, "server"), "store");
        return (List<JsonObject>) field(store, "applies");
    }

    /**
     * getDeclaredField looks only at the owner's runtime class, so an inherited field is not found
     * and NoSuchFieldException is thrown.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** All texts of the dialog on screen. */
    private static String dialogText() {
        // Only the latest dialog is read, so a test checking for a text passes only once that
        // dialog is the one shown. With no dialog the result is empty, and await keeps polling.
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        if (d != null) {
            collect(d.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    /**
     * Depth-first walk in child order. A TextView's text is taken and its own children are not
     * visited. EditTexts and buttons count as TextViews, so their texts are included. Views of any
     * other kind add nothing.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    @Test
    public void brandListShowsTheSeededBrands() {
        Activity host = host();
        BrandListActivity.startAction(host);
        BrandListActivity list = next(host, BrandListActivity.class);
        RecyclerView irc = list.findViewById(R.id.irc);
        // The seed holds three brands. The first wait is for the reply to fill the adapter, the
        // second for layout to bind the third row, because a count of three does not yet mean that
        // view holders exist.
        server.await(() -> irc.getAdapter().getItemCount() == 3);
        server.await(() -> irc.findViewHolderForAdapterPosition(2) != null);
        assertEquals("源麦优选", text(irc.findViewHolderForAdapterPosition(0).itemView, R.id.tv_brand_name));
        assertEquals("山野茶舍", text(irc.findViewHolderForAdapterPosition(1).itemView, R.id.tv_brand_name));
        assertEquals("木子家居", text(irc.findViewHolderForAdapterPosition(2).itemView, R.id.tv_brand_name));
    }

    @Test
    public void brandPageShowsItsIntroAndGoods() {
        Activity host = host();
        BrandListActivity.startAction(host);
        BrandListActivity list = next(host, BrandListActivity.class);
        RecyclerView irc = list.findViewById(R.id.irc);
        server.await(() -> irc.findViewHolderForAdapterPosition(1) != null);
        // The click goes to the ll_main view inside the second row, not to the row itself. The
        // brand page's name and intro are asserted right after setup, without await.
        irc.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_main).performClick();

        BrandActivity page = next(list, BrandActivity.class);
        assertEquals("山野茶舍", text(page.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("高山好茶，产地直发", text(page.getWindow().getDecorView(), R.id.tv_intro));
        RecyclerView goods = page.findViewById(R.id.irc);
        server.await(() -> goods.getAdapter().getItemCount() == 2 && goods.findViewHolderForAdapterPosition(0) != null);
        assertTrue(text(goods.findViewHolderForAdapterPosition(0).itemView, R.id.contentTv).startsWith("今年的明前龙井到了"));
        // Position 1 may lie off screen. Scrolling to it and then waiting makes the list lay it
        // out before its holder is read.
        goods.scrollToPosition(1);
        server.await(() -> goods.findViewHolderForAdapterPosition(1) != null);
        assertEquals("每日坚果，现烤现发", text(goods.findViewHolderForAdapterPosition(1).itemView, R.id.contentTv));
    }

    @Test
    public void brandPageRefreshThatFailsShowsTheErrorAndCanBeRetried() {
        // The page is opened straight from a JSON Brand that carries only id 2, the brand whose
        // goods list is expected to hold two rows.
        Brand brand = new Brand();
        brand.setBrand_id("2");
        Activity host = host();
        BrandActivity.startAction(host, JsonUtils.toJson(brand));
        BrandActivity page = next(host, BrandActivity.class);
        RecyclerView goods = page.findViewById(R.id.irc);
        server.await(() -> goods.getAdapter().getItemCount() == 2);

        // Once the server is stopped, the refresh's request fails to connect, while the two rows
        // loaded earlier must stay in the adapter.
        server.stop();
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // The first autoRefresh must start a refresh. The second must succeed as well, which needs
        // the failed one to have been finished.
        assertTrue(refresh.autoRefresh());
        server.await(() -> "数据加载错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, goods.getAdapter().getItemCount());
        // the failed refresh is finished, so the user can pull again
        assertTrue(refresh.autoRefresh());
    }

    @Test
    public void agentApplicationChecksTheNameThenIsStored() throws Exception {
        Activity host = host();
        BrandApplyActivity.startAction(host, "1");
        BrandApplyActivity apply = next(host, BrandApplyActivity.class);
        // Waits for the brand reply to fill the heading. The order-count line must then mention
        // the required count of 10.
        server.await(() -> text(apply.getWindow().getDecorView(), R.id.tv_brand_name).equals("源麦优选"));
        assertTrue(text(apply.getWindow().getDecorView(), R.id.tv_need_orders).contains("10单"));

        ((EditText) apply.findViewById(R.id.et_username)).setText("  ");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13800000001");
        // The name holds only two spaces, so it must be rejected before anything is sent: the
        // layout shows the name error, no dialog opens and the store stays empty.
        click(apply.findViewById(R.id.tv_submit));
        assertEquals("姓名不能为空", ((TextInputLayout) apply.findViewById(R.id.til_username)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        // This is checked without waiting, so it shows only that nothing had been stored by the
        // time the click returned.
        assertTrue(applies().isEmpty());

        ((EditText) apply.findViewById(R.id.et_username)).setText("王五");
        ((EditText) apply.findViewById(R.id.et_desc)).setText("有十年门店经验");
        click(apply.findViewById(R.id.tv_submit));
        // The success dialog is the sign that the reply was handled. The store is read only after
        // it appears, and since the store was empty before, get(0) is this submission.
        server.await(() -> dialogText().contains("申请已提交，请等待审核"));
        JsonObject stored = applies().get(0);
        // The application is stored with type franchiser, brand id 1 and the typed name, phone and
        // description.
        assertEquals("franchiser", stored.get("type").getAsString());
        assertEquals("1", stored.get("brandId").getAsString());
        assertEquals("王五", stored.get("name").getAsString());
        assertEquals("13800000001", stored.get("phone").getAsString());
        assertEquals("有十年门店经验", stored.get("content").getAsString());
    }

    @Test
    public void agentApplicationTwiceShowsTheServersReason() {
        Activity host = host();
        BrandApplyActivity.startAction(host, "1");
        BrandApplyActivity apply = next(host, BrandApplyActivity.class);
        // An application for user 1 and brand 1 is posted straight to the server first. The app's
        // own submit is therefore the second one, and the dialog must show the server's refusal
        // text under a failure heading.
        server.post("SubmitFranchiserApply", "userId", "1", "brandId", "1", "name", "王五", "phone", "13800000001");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13800000001");
        click(apply.findViewById(R.id.tv_submit));
        server.await(() -> dialogText().contains("您已提交过申请"));
        assertTrue(dialogText().contains("申请失败"));
    }

    @Test
    public void supplierApplicationFromTheBrandTabChecksTheNameThenIsStored() throws Exception {
        // BrandListFrament is added with commitNow to a bare FragmentActivity. Its views, fab1
        // among them, therefore exist before the click, and the click starts the supplier form
        // from this host.
        FragmentActivity tabHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tabHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BrandListFrament()).commitNow();
        tabHost.findViewById(R.id.fab1).performClick();
        SupplierApplyActivity apply = next(tabHost, SupplierApplyActivity.class);

        ((EditText) apply.findViewById(R.id.et_username)).setText("");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13900000002");
        // An empty name must give the same error as a blank one, with no dialog and nothing
        // stored.
        click(apply.findViewById(R.id.tv_submit));
        assertEquals("姓名不能为空", ((TextInputLayout) apply.findViewById(R.id.til_username)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(applies().isEmpty());

        ((EditText) apply.findViewById(R.id.et_username)).setText("赵六");
        ((EditText) apply.findViewById(R.id.et_brand)).setText("赵记茶园");
        ((EditText) apply.findViewById(R.id.et_desc)).setText("自有茶园两百亩");
        click(apply.findViewById(R.id.tv_submit));
        // The supplier success text appears only after the reply has been handled, so the single
        // stored entry can be read. It must have type supplier and carry the typed name, phone,
        // brand and description.
        server.await(() -> dialogText().contains("供应商申请已提交，请等待审核"));
        JsonObject stored = applies().get(0);
        assertEquals("supplier", stored.get("type").getAsString());
        assertEquals("赵六", stored.get("name").getAsString());
        assertEquals("13900000002", stored.get("phone").getAsString());
        assertEquals("赵记茶园", stored.get("brand").getAsString());
        assertEquals("自有茶园两百亩", stored.get("content").getAsString());
    }
}
