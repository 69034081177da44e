package com.jp.mt.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonParser;
import com.jp.mt.StubServerRule;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.activity.SplashActivity;
import com.mt.yuanmai.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** What the home and search tests share: the app's start and reading lists off the screen. */
public final class Home {
    private Home() {
    }

    public static AppApplication app() {
        return (AppApplication) RuntimeEnvironment.getApplication();
    }

    /** Starts the app at its launcher screen and returns the main screen it opens once signed in. */
    public static MainActivity start(StubServerRule server) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        server.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /**
     * A user's tap. ButterKnife's click debounce is one static flag that a looper task turns back
     * on; a test that ended right after a tap leaves it off, so it is turned on first.
     */
    public static void click(View v) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the screen the given activity started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays the list out so that its rows are bound, and returns it. */
    public static RecyclerView list(View root, int id) {
        RecyclerView list = (RecyclerView) root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The page a fragment pager shows at the position (FragmentPagerAdapter's tag). */
    public static Fragment page(Fragment host, int pagerId, int position) {
        return host.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    /** The text the badge view draws over itself ("" for none). */
    public static String badge(View view) {
        final StringBuilder text = new StringBuilder();
        view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String s, float x, float y, Paint paint) {
                text.append(s);
            }
        });
        return text.toString();
    }

    /** Shares through the system's share sheet from the share popup now showing; returns the text shared. */
    public static String share(Activity activity) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.iv_system));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** A field of the data the server answers to an action, as text. */
    public static String reply(StubServerRule server, String field, String action, String... fields) {
        return new JsonParser().parse(server.post(action, fields)).getAsJsonObject()
                .getAsJsonObject("data").get(field).getAsString();
    }
}
