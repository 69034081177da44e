package com.jp.mt.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money amounts as shown: two decimals.
 */
public class PriceFormatter {

    /** 12.5f gives "12.50". */
    public static String format(float amount) {
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /** An amount sent as text ("-12.50"); text that is no number counts as 0. */
    public static float parseAmount(String amount) {
        try {
            return Float.parseFloat(amount.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
