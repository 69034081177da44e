/*
 * Binds a phone number for user 2. A wrong code must leave the screen open and the stored mobile
 * empty. The texted code must close the screen and store the number on the server.
 */
package com.jp.mt.ui.main.activity;

import static com.jp.mt.ui.me.MeScreens.click;
import static com.jp.mt.ui.me.MeScreens.signIn;
import static com.jp.mt.ui.me.MeScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.jp.mt.StubServerRule;
import com.mt.yuanmai.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Binding a phone number with the code texted to it. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void onlyTheTextedCodeBindsThePhone() {
        signIn(server, 2);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        EditText phone = bind.findViewById(R.id.et_account);
        EditText code = bind.findViewById(R.id.et_pwd);
        phone.setText("13912345678");
        click(bind.findViewById(R.id.tv_get_code));
        // the code the stand-in SMS carried to the phone
        String texted = ReflectionHelpers.getField(bind, "checkCode");

        // Picks a code that is sure to differ: if the texted code is "10000" this types "10001",
        // otherwise "10000".
        code.setText(texted.equals("10000") ? "10001" : "10000");
        click(bind.findViewById(R.id.btn_login));
        server.await(() -> "验证码输入错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // The server still holds an empty mobile for user 2, so the wrong code reached nothing.
        assertEquals("", user(server, 2).get("mobile").getAsString());

        code.setText(texted);
        click(bind.findViewById(R.id.btn_login));
        // Success shows up as the screen finishing, not as a toast.
        server.await(bind::isFinishing);
        assertEquals("13912345678", user(server, 2).get("mobile").getAsString());
    }
}
