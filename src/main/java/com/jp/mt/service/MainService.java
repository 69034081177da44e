package com.jp.mt.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.template.bean.ShareImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Local bound service that downloads the images of a share into the download directory.
 */
public class MainService extends Service {
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public MainService getService() {
            return MainService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Downloads root + original_path of each image (a null root counts as ""); the listener hears
     * of every file tried.
     */
    public void downloadImages(String root, List<ShareImage> images, ImageDownloadThread.OnDownloadListener listener) {
        String prefix = root == null ? "" : root;
        List<String> urls = new ArrayList<>();
        for (ShareImage image : images) {
            urls.add(prefix + image.getOriginal_path());
        }
        new ImageDownloadThread(urls, AppConstants.IMAGE_DOWNLOAD_DIR, listener).start();
    }

    public void startDownload(String root, List<ShareImage> images, ImageDownloadThread.OnDownloadListener listener) {
        downloadImages(root, images, listener);
    }
}
