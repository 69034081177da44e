package com.jp.mt.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaydenxiao.common.commonutils.JsonUtils;

import butterknife.internal.DebouncingOnClickListener;
import com.jp.mt.StubServerRule;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/** What the Me-area tests share: the signed-in user, the next screen, a picked picture, QR pictures. */
public final class MeScreens {

    private MeScreens() {
    }

    /** The user the server holds, signed in as SplashActivity leaves it (application user). */
    public static UserInfo signIn(StubServerRule server, int userId) {
        BaseResult<UserInfo> r = JsonUtils.fromJson(server.post("GetUserInfo", "key", "k", "userId", "" + userId),
                new TypeToken<BaseResult<UserInfo>>() {
                }.getType());
        ((AppApplication) RuntimeEnvironment.getApplication()).setUserInfo(r.getData());
        return r.getData();
    }

    /** The user as the server holds it now. */
    public static JsonObject user(StubServerRule server, int userId) {
        return new JsonParser().parse(server.post("GetUserInfo", "key", "k", "userId", "" + userId))
                .getAsJsonObject().getAsJsonObject("data");
    }

    /** Creates and resumes the screen that from asked to start, checking it is a cls. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Answers the image picker that from started with the file picked. */
    public static void pick(Activity from, File picture) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
    }

    /** A PNG file of a QR code holding text. */
    public static File qrPicture(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        int[] px = new int[300 * 300];
        for (int i = 0; i < px.length; i++) {
            px[i] = m.get(i % 300, i / 300) ? 0xff000000 : 0xffffffff;
        }
        Bitmap b = Bitmap.createBitmap(px, 300, 300, Bitmap.Config.ARGB_8888);
        File f = File.createTempFile("qrcode", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The text of the QR code in the bitmap. */
    public static String decode(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap bb = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        Map<DecodeHintType, Object> hints = Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return new MultiFormatReader().decode(bb, hints).getText();
    }

    /** The TextView under root showing exactly text, or null, once the screen has drawn its next frame. */
    public static TextView find(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        return search(root, text);
    }

    private static TextView search(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = search(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * A user's tap on v. ButterKnife's click debounce is one static flag, turned back on by a looper
     * task; a test that ended right after a tap leaves it off, so it is turned on first.
     */
    public static void click(View v) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps what shows text (the view itself or the nearest clickable one around it), as a user would. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" on screen", v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** What the dialog shown last holds. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
