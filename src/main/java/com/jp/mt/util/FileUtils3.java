package com.jp.mt.util;

/**
 * File name helpers.
 */
public class FileUtils3 {

    /** The extension of a path without the dot ("a/b.mp4" gives "mp4"), "" when there is none. */
    public static String getExtension(String path) {
        return FileUtils.getExtension(path);
    }

    public static String getFileExtension(String path) {
        return FileUtils.getExtension(path);
    }
}
