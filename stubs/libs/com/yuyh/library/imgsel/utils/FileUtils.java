// Stand-in for ImageSelector (yuyh; its file helpers): not served by any registry; written from this app's callers.
package com.yuyh.library.imgsel.utils;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /** Deletes the file, or the folder with all it holds; a missing file is left as is. */
    public static void deleteFile(File file) throws IOException {
        if (!file.exists()) return;
        if (file.isDirectory()) deleteFolder(file);
        if (!file.delete()) throw new IOException("cannot delete " + file);
    }

    /** Deletes everything inside the folder, keeping the folder. */
    public static void deleteFolder(File folder) throws IOException {
        File[] children = folder.listFiles();
        if (children == null) return;
        for (File child : children) deleteFile(child);
    }
}
