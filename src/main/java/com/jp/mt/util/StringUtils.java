package com.jp.mt.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text checks, and the goods commands ("口令") that users paste: letters and digits between two
 * "￥" signs, e.g. "￥A1b2C3d4￥", anywhere in the shared text.
 */
public class StringUtils {
    private static final Pattern COMMAND = Pattern.compile("￥[0-9A-Za-z]+￥");

    /** True when text has characters (after trimming when trim is set). */
    public static boolean isValid(String text, boolean trim) {
        if (text == null) {
            return false;
        }
        return (trim ? text.trim() : text).length() > 0;
    }

    public static boolean isNotEmpty(String text, boolean trim) {
        return isValid(text, trim);
    }

    /** True when text holds a goods command. */
    public static boolean isValidCommand(String text, boolean trim) {
        if (!isValid(text, trim)) {
            return false;
        }
        return COMMAND.matcher(trim ? text.trim() : text).find();
    }

    /** The first goods command in text, or "" when there is none. */
    public static String extractCommand(String text) {
        Matcher matcher = COMMAND.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /** text without leading and trailing spaces, full-width ones included. */
    public static String trimText(String text) {
        return text.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
    }
}
