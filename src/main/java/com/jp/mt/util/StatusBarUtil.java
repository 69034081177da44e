package com.jp.mt.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colours. Gray screens get a light bar with dark icons, dark screens a dark bar with
 * light icons. With immersive set, the title bar is drawn under a transparent status bar and
 * padded by its height.
 */
public class StatusBarUtil {
    private static final int GRAY = Color.parseColor("#F5F5F5");
    private static final int DARK = Color.parseColor("#333333");

    public static void setGrayStatusBar(Activity activity, View titleBar, boolean immersive) {
        setStatusBar(activity, titleBar, immersive, GRAY, true);
    }

    public static void setDarkStatusBar(Activity activity, View titleBar, boolean immersive) {
        setStatusBar(activity, titleBar, immersive, DARK, false);
    }

    /** Pads view's top by the status bar height (for views drawn under the status bar). */
    public static void applyStatusBarPadding(Context context, View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static void setStatusBar(Activity activity, View titleBar, boolean immersive, int color, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (immersive && titleBar != null) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
            applyStatusBarPadding(activity, titleBar);
        } else {
            window.setStatusBarColor(color);
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
