/*
 * Reads and writes two ints in a private SharedPreferences file. getNoticeState, getShareNotice
 * and their setters are aliases of getNoticeChecked and setNoticeChecked, so all three name pairs
 * share one key. Writes use apply, so the new value is readable at once and saved to disk in the
 * background.
 */
package com.jp.mt.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Share settings kept in SharedPreferences: the "don't show the Moments notice again" flag
 * (1 = don't show) and the share mode picked last.
 */
public class NoticePrefs {
    private static final String PREFS_NAME = "notice";
    private static final String KEY_NOTICE = "moments_notice";
    private static final String KEY_SHARE_MODE = "share_mode_index";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getNoticeChecked(Context context) {
        // Returns 0 when the key was never written, so the notice shows until someone stores 1.
        return prefs(context).getInt(KEY_NOTICE, 0);
    }

    public static void setNoticeChecked(Context context, int checked) {
        prefs(context).edit().putInt(KEY_NOTICE, checked).apply();
    }

    public static int getNoticeState(Context context) {
        return getNoticeChecked(context);
    }

    public static void setNoticeState(Context context, int state) {
        setNoticeChecked(context, state);
    }

    public static int getShareNotice(Context context) {
        return getNoticeChecked(context);
    }

    public static void setShareNotice(Context context, int state) {
        setNoticeChecked(context, state);
    }

    public static int getShareModeIndex(Context context) {
        // Returns index 0 when no share mode has been saved yet.
        return prefs(context).getInt(KEY_SHARE_MODE, 0);
    }

    public static void saveShareModeIndex(Context context, int index) {
        prefs(context).edit().putInt(KEY_SHARE_MODE, index).apply();
    }
}
