package com.jp.mt.service;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Downloads files one after another into a directory, each named after the last segment of its
 * URL, and reports every file tried (saved or not) to the listener on the main thread.
 */
public class ImageDownloadThread extends Thread {

    public interface OnDownloadListener {
        /**
         * @param count files tried so far (count == total after the last one)
         * @param total files requested
         * @param path  the file just tried (missing if its download failed)
         */
        void onDownLoad(int count, int total, String path);
    }

    private final List<String> urls;
    private final String dir;
    private final OnDownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageDownloadThread(List<String> urls, String dir, OnDownloadListener listener) {
        this.urls = urls;
        this.dir = dir;
        this.listener = listener;
    }

    @Override
    public void run() {
        new File(dir).mkdirs();
        final int total = urls.size();
        int count = 0;
        for (String url : urls) {
            String[] parts = url.split("/");
            final String path = new File(dir, parts[parts.length - 1]).getPath();
            try {
                download(url, path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            count++;
            final int saved = count;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownLoad(saved, total, path);
                }
            });
        }
    }

    private static void download(String url, String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(path);
            boolean ok = false;
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                ok = true;
            } finally {
                out.close();
                if (!ok) {
                    new File(path).delete();
                }
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
