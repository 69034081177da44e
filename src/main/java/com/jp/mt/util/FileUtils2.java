/*
 * Deletes one regular file, or a whole folder tree depth first: every child goes before its
 * parent, since File.delete only removes empty folders.
 */
package com.jp.mt.util;

import java.io.File;

/**
 * Deleting files and folders.
 */
public class FileUtils2 {

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    /** Deletes the folder with everything in it. */
    public static void deleteFolder(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file or an unreadable folder, so such a path is deleted
        // directly.
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
