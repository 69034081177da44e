/*
 * Checks app start-up. The splash screen signs in, stores the user and config, and starts the main
 * screen with seven tabs. Recreating the main screen must leave exactly seven tab pages, with only
 * one shown. When the server is down, the splash screen shows a failure and starts nothing.
 */
package com.jp.mt.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jp.mt.StubServerRule;
import com.jp.mt.app.AppApplication;
import com.mt.yuanmai.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void splashSignsInLoadsConfigAndOpensMainWithItsTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        server.await(() -> shadowOf(splash).peekNextStartedActivity() != null);

        // getNextStartedActivity takes the intent, so after this line peek on the splash screen
        // returns nothing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        // User id 1 is the user the stub server signs in here.
        assertEquals(1, app.getUserInfo().getUserId());
        assertTrue(app.getAppConfig() != null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        LinearLayout tabs = main.findViewById(R.id.ll_tabs);
        assertEquals(7, tabs.getChildCount());
        int tabFragments = 0;
        // The fragment manager can also hold fragments from other packages, so only the app's own
        // ones under com.jp.mt.ui. are counted.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getName().startsWith("com.jp.mt.ui.")) {
                tabFragments++;
            }
        }
        assertEquals(7, tabFragments);
    }

    @Test
    public void recreatedMainKeepsOneSetOfPages() {
        server.signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreation restores the saved fragments. Seven "tab" pages with exactly one not hidden
        // means the restored pages were not added a second time.
        controller.recreate();
        java.util.List<android.support.v4.app.Fragment> pages = new java.util.ArrayList<>();
        for (android.support.v4.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().startsWith("tab")) {
                pages.add(f);
            }
        }
        assertEquals(7, pages.size());
        assertEquals(1, pages.stream().filter(f -> !f.isHidden()).count());
    }

    @Test
    public void splashShowsTheFailureWhenTheServerIsDown() {
        // The server is stopped before the splash screen is built, so its first call already
        // fails.
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView msg = splash.findViewById(R.id.tv_msg);
        server.await(() -> msg.getText().toString().contains("失败"));
        // No next screen may be started after the failure.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
    }
}
