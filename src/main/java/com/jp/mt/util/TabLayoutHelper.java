package com.jp.mt.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * TabLayout look, and the app's own package.
 */
public class TabLayoutHelper {

    /**
     * Narrows the selection indicator: each tab gets a side margin of 10dp, so the indicator
     * spans only the middle of the tab.
     */
    public static void adjustIndicator(TabLayout tabLayout) {
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        int margin = (int) (10 * tabLayout.getResources().getDisplayMetrics().density);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, tab.getPaddingTop(), 0, tab.getPaddingBottom());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            tab.setLayoutParams(params);
        }
        tabLayout.invalidate();
    }

    /** The app's ApplicationInfo (its packageName names the app's resources). */
    public static ApplicationInfo getPackageContext(Context context) {
        return context.getApplicationInfo();
    }
}
