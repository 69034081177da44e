/*
 * Robolectric tests of the profile screen and its field editor, the personal QR card and the
 * upload of the payout QR, all against the stub server. Editing tests open MeActivity, follow a
 * row to InfoEditActivity with next, submit, and compare the user record fetched with user() to
 * what the screens show. NATIVE graphics mode makes bitmaps really drawn, so decode can read a QR
 * code back from an ImageView and qrPicture can make a real picture to upload.
 */
package com.jp.mt.ui.me.activity;

import static com.jp.mt.ui.me.MeScreens.click;
import static com.jp.mt.ui.me.MeScreens.decode;
import static com.jp.mt.ui.me.MeScreens.next;
import static com.jp.mt.ui.me.MeScreens.pick;
import static com.jp.mt.ui.me.MeScreens.qrPicture;
import static com.jp.mt.ui.me.MeScreens.signIn;
import static com.jp.mt.ui.me.MeScreens.user;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jp.mt.StubServerRule;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.util.Crypto;
import com.mt.yuanmai.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The profile screen, its editor, the personal QR card and the payout QR. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void nicknameEditIsReadBack() {
        signIn(server, 1);
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        TextView nick = me.findViewById(R.id.tv_nick_name);
        // Waits for user 1's seeded nickname to load into the row.
        server.await(() -> nick.getText().toString().equals("源麦小店"));

        click(me.findViewById(R.id.ll_nick_name));
        InfoEditActivity edit = next(me, InfoEditActivity.class);
        EditText name = edit.findViewById(R.id.et_username);
        assertEquals("源麦小店", name.getText().toString());
        name.setText("新的昵称");
        // Submitting saves to the server and closes the editor; MeActivity then shows the new
        // name.
        click(edit.findViewById(R.id.tv_submit));

        // Polls isFinishing until the save reply has closed the editor.
        server.await(edit::isFinishing);
        assertEquals("新的昵称", user(server, 1).get("nick_name").getAsString());
        server.await(() -> nick.getText().toString().equals("新的昵称"));
    }

    @Test
    public void addressRowShowsTheSavedAddress() {
        signIn(server, 1);
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        TextView address = me.findViewById(R.id.tv_address);
        server.await(() -> address.getText().toString().equals("科技园科苑路15号"));

        click(me.findViewById(R.id.ll_address));
        InfoEditActivity edit = next(me, InfoEditActivity.class);
        // The editor opened from the address row is prefilled with the saved street.
        assertEquals("科技园科苑路15号", ((EditText) edit.findViewById(R.id.et_address)).getText().toString());
    }

    @Test
    public void emptyNicknameIsRefused() {
        signIn(server, 1);
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        click(me.findViewById(R.id.ll_nick_name));
        InfoEditActivity edit = next(me, InfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_username)).setText("  ");
        // A nickname of only spaces counts as empty: the error shows on its layout, the editor
        // stays open and the server keeps the old name.
        click(edit.findViewById(R.id.tv_submit));

        TextInputLayout til = edit.findViewById(R.id.til_username);
        assertEquals(edit.getString(R.string.name_not_empty), til.getError().toString());
        assertFalse(edit.isFinishing());
        assertEquals("源麦小店", user(server, 1).get("nick_name").getAsString());
    }

    @Test
    public void blankAddressIsRefused() {
        signIn(server, 1);
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        click(me.findViewById(R.id.ll_address));
        InfoEditActivity edit = next(me, InfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_address)).setText("  ");
        // The address field keeps the same rule, so the saved ua_address is unchanged.
        click(edit.findViewById(R.id.tv_submit));

        TextInputLayout til = edit.findViewById(R.id.til_address);
        assertEquals(edit.getString(R.string.address_not_empty), til.getError().toString());
        assertEquals("科技园科苑路15号", user(server, 1).get("ua_address").getAsString());
    }

    @Test
    public void qrCardHoldsTheEncryptedToken() throws Exception {
        UserInfo u = signIn(server, 1);
        QrcodeActivity qr = Robolectric.buildActivity(QrcodeActivity.class).setup().get();
        ImageView card = qr.findViewById(R.id.iv_qrcode);
        // Waits until the QR has been drawn into a BitmapDrawable; before then the view holds some
        // other drawable or none.
        server.await(() -> card.getDrawable() instanceof BitmapDrawable);

        // Rebuilds the card's content here, the prefix followed by openid and user id and
        // encrypted as GBK text by Crypto, and compares it with the text decoded from the drawn
        // bitmap.
        String token = Crypto.encrypt("MORETEAMUSER" + u.getOpenid() + u.getUserId(), "GBK", "YOUR_KEY");
        assertEquals(token, decode(((BitmapDrawable) card.getDrawable()).getBitmap()));
    }

    @Test
    public void qrCardWithoutAnAvatarSaysItFailed() {
        // The avatar URL is cleared on the signed-in user object, and the card then can't be made,
        // which the screen reports with a toast.
        signIn(server, 1).setHeadimgurl("");
        Robolectric.buildActivity(QrcodeActivity.class).setup();
        server.await(() -> "二维码生成失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payoutQrIsUploadedAndSavedToTheUser() throws Exception {
        signIn(server, 2);
        WxMoneyCodeActivity act = Robolectric.buildActivity(WxMoneyCodeActivity.class).setup().get();
        click(act.findViewById(R.id.tv_select));
        // The same picture file is picked for upload and later compared byte for byte with what
        // the server stores.
        File picture = qrPicture("wxp://payout-2");
        pick(act, picture);

        UserInfo signedIn = ((AppApplication) act.getApplication()).getUserInfo();
        // The upload stores the file under /files/qrcode/2/ and updates the in-memory user, whose
        // field is polled here.
        server.await(() -> signedIn.getWx_money_qrcode().contains("/files/qrcode/2/"));
        String url = signedIn.getWx_money_qrcode();
        assertEquals(url, user(server, 2).get("wx_money_qrcode").getAsString());
        // Downloads the stored file from its URL to check that the bytes arrived unchanged.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }
}
