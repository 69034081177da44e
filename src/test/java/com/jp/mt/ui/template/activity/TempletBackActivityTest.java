package com.jp.mt.ui.template.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.StubServerRule;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.service.MainService;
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
import org.robolectric.shadows.ShadowLooper;

/** The older forward screen and the buy path from a template web page (issue 15). */
@RunWith(RobolectricTestRunner.class)
public class TempletBackActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private Activity host;

    @Before
    public void signIn() {
        BaseResult<UserInfo> user = JsonUtils.fromJson(server.post("WxLogin", "openid", "standin-openid-1"),
                new TypeToken<BaseResult<UserInfo>>() {
                }.getType());
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        app.setUserInfo(user.getData());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainService.class),
                Robolectric.setupService(MainService.class).onBind(null));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Lets ButterKnife re-enable clicks. */
    @After
    public void close() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void olderForwardScreenTogglesAndCopiesItsTextOnceTheShortLinkIsIn() {
        TempletBackActivity.startAction(host, 201, 1);
        TempletBackActivity back = Robolectric.buildActivity(TempletBackActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        ImageView title = back.findViewById(R.id.fab2), link = back.findViewById(R.id.fab3);
        // each tap before the short link is in asks for it again
        server.await(() -> {
            title.performClick();
            return icon(title) == R.drawable.icon_title_normal;
        });
        link.performClick();
        assertEquals(R.drawable.icon_link_normal, icon(link));
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click at a time
        back.findViewById(R.id.fab1).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog(), "文字已复制，\n是否前往微信分享给好友！"));
    }

    @Test
    public void templateWebPageLoadsAndBuyingWithoutAKnownPriceIsRefused() {
        String url = "http://127.0.0.1:" + StubServerRule.PORT + "/web/sale?goods_id=101";
        TempletWebActivity.startAction(host, url, 201);
        TempletWebActivity web = Robolectric.buildActivity(TempletWebActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        ViewGroup x5 = web.findViewById(R.id.wvWebView);
        assertEquals(url, shadowOf((WebView) x5.getChildAt(0)).getLastLoadedUrl());

        TempletBuyActivity.startAction(web, 101, 201);
        TempletBuyActivity buy = Robolectric.buildActivity(TempletBuyActivity.class, shadowOf(web).getNextStartedActivity())
                .setup().get();
        assertEquals("确认订单", ((TextView) buy.findViewById(R.id.tv_title)).getText().toString());
        buy.findViewById(R.id.tv_buy).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog(), "数据获取失败，请关闭页面重新打开！"));
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static boolean shows(Dialog dialog, String text) {
        return dialog.isShowing() && has(dialog.getWindow().getDecorView(), text);
    }

    private static boolean has(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
