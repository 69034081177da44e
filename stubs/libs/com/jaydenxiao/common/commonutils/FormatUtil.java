// Stand-in for com.jaydenxiao.common (AndroidFire "common" module, number/phone formatting): not served by any registry; written from this app's callers.
package com.jaydenxiao.common.commonutils;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Pattern;

public class FormatUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland mobile number: 11 digits starting with 1 (second digit 3-9). */
    public static boolean isMobileNO(String mobiles) {
        return !TextUtils.isEmpty(mobiles) && MOBILE.matcher(mobiles).matches();
    }

    /** Two decimals, as prices are shown: 12.5 → "12.50". */
    public static String formatFloat(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static String formatFloat(String value) {
        return formatFloat(Float.parseFloat(value));
    }

    /** The whole part: 49.8 → "49". */
    public static String formatInt(float value) {
        return String.valueOf((int) value);
    }
}
