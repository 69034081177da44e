/*
 * Tests the Me tab (tab6) from a real start. Before each test, SplashActivity runs until it starts
 * its next screen. That intent builds MainActivity through an ActivityController kept in screen,
 * so a test can pause and resume it. me holds the tab's view, which every test uses. The tests
 * check the profile card against the server's user record, the server-driven menu's entries
 * opening their pages, clearing the image cache, and logging out back to the splash screen with
 * the stored user removed.
 */
package com.jp.mt.ui.main.fragment;

import static com.jp.mt.ui.me.MeScreens.click;
import static com.jp.mt.ui.me.MeScreens.dialog;
import static com.jp.mt.ui.me.MeScreens.find;
import static com.jp.mt.ui.me.MeScreens.tap;
import static com.jp.mt.ui.me.MeScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jp.mt.StubServerRule;
import com.jp.mt.app.AppConstants;
import com.jp.mt.db.DatabaseHelper;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.activity.SplashActivity;
import com.jp.mt.ui.me.activity.TeamActivity;
import com.mt.yuanmai.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The Me tab's profile card and its server-driven menu. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Kept so a test can drive MainActivity's lifecycle, as pause and resume do below.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private View me;

    /** From the app's start to the Me tab. */
    @Before
    public void openMeTab() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
        // next line can still take it.
        server.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        screen = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        main = screen.get();
        // The tab is chosen by its label text inside ll_tabs.
        tap(main.findViewById(R.id.ll_tabs), "我的");
        me = main.getSupportFragmentManager().findFragmentByTag("tab6").getView();
    }

    @Test
    public void profileShowsTheServersUser() {
        // Changes the server's user before the reload, so the values shown must come from a fresh
        // load.
        server.post("SubmitMoneyApply", "key", "k", "userId", "1", "amounts", "100");
        // Reads user 1 from the server after the change.
        JsonObject u = user(server, 1);
        screen.pause().resume(); // back to the app: the tab reloads the user
        TextView tx = me.findViewById(R.id.tv_tx_amount);
        // Amounts are compared as the float's string form, so 100 is shown as 100.0.
        server.await(() -> tx.getText().toString().equals(u.get("tx_amount").getAsFloat() + ""));
        assertEquals(u.get("amount").getAsFloat() + "", ((TextView) me.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("源麦小店", ((TextView) me.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("VIP1", ((TextView) me.findViewById(R.id.tv_vip_level)).getText().toString());
        // The reloaded user is also written to the local database with the same tx_amount.
        assertTrue(new DatabaseHelper(main).getUser().contains("\"tx_amount\":" + u.get("tx_amount").getAsFloat()));

        click(me.findViewById(R.id.tv_copy_user_code));
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the user's code on the clipboard.
        assertEquals("MT0001", clip.getText().toString());
    }

    @Test
    public void menuOpensItsPages() {
        View menu = me.findViewById(R.id.rv_server);
        server.await(() -> find(menu, "我的团队") != null);
        tap(menu, "我的团队");
        assertEquals(TeamActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(menu, "新手帮助");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // its share button offers the page once the (default) cover picture is loaded
        WebActivity help = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // Building WebActivity from the captured intent lets the test act on the help page itself.
        help.findViewById(R.id.image_right).performClick();
        // Waits until the latest dialog is the share menu, with its WeChat button, and is showing.
        server.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_wechat) != null
                && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cacheIsClearedAndLogoutGoesBackToSplash() throws Exception {
        View menu = me.findViewById(R.id.rv_server);
        server.await(() -> find(menu, "清除缓存") != null);
        // Creates a file in the image cache folder so that clearing has something to delete.
        File cached = new File(AppConstants.IMAGE_CACHE_PATH, "img.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        tap(menu, "清除缓存");
        // Confirms in the dialog that the menu entry opens.
        tap(dialog(), "清理");
        server.await(() -> !cached.exists());
        // The latest dialog once the file is gone is taken as the clearing's progress, and it must
        // close.
        Dialog progress = ShadowDialog.getLatestDialog();
        server.await(() -> !progress.isShowing());

        tap(menu, "退出登录");
        tap(dialog(), "退出");
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // After logout the local database holds no user, and getUser returns an empty string.
        assertEquals("", new DatabaseHelper(RuntimeEnvironment.getApplication()).getUser());
    }
}
