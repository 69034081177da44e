package com.jp.mt.util;

/**
 * File name helpers.
 */
public class FileUtils {

    /** The extension of a path without the dot ("a/b.jpg" gives "jpg"), "" when there is none. */
    public static String getExtension(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
