package com.jp.mt.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loading images scaled down to a size, and saving bitmaps to files.
 */
public class BitmapSaver {

    /**
     * The image at path (a file, or an http(s) URL) scaled to fit width x height, or null when it
     * can't be read.
     */
    public static Bitmap getBitmap(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        if (!path.startsWith("http")) {
            return loadScaledBitmap(path, width, height);
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
            try {
                InputStream in = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                return bitmap == null ? null : fit(bitmap, width, height);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The image file decoded at the smallest power-of-two reduction that still covers
     * width x height, then scaled to fit inside it; null when the file is no image.
     */
    public static Bitmap loadScaledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? null : fit(bitmap, width, height);
    }

    public static Bitmap loadScaled(String path, int width, int height) {
        return loadScaledBitmap(path, width, height);
    }

    /** Like loadScaledBitmap; used to keep photos within a size limit before upload. */
    public static Bitmap loadLimited(String path, int maxWidth, int maxHeight) {
        return loadScaledBitmap(path, maxWidth, maxHeight);
    }

    private static Bitmap fit(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * Writes bitmap to path (creating its folders) at quality 90, and recycles the bitmap when
     * recycle is set.
     */
    public static void saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, boolean recycle) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                if (!bitmap.compress(format, 90, out)) {
                    throw new IOException("Could not write " + path);
                }
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
        if (recycle) {
            bitmap.recycle();
        }
    }

    public static void save(Bitmap bitmap, String path, Bitmap.CompressFormat format, boolean recycle) {
        saveBitmap(bitmap, path, format, recycle);
    }
}
