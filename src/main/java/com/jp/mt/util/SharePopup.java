/*
 * Runs a share flow built from PopupLayout popups: a channel chooser, a download-progress ring, a
 * top message bar and a notice dialog. Callers stage content with setShareContent, setShareBitmap
 * or setShareResource (web content), or with shareImages or downloadVideo. The fields mediaType,
 * shareMode and shareChannel then decide what a chooser click does. Web content is shared at once.
 * Images download in parallel, and each finished or failed task is counted; after the last one the
 * code shows a saved message or passes on the downloaded paths. A video downloads as one task that
 * reports a percentage and, when it completes, shows a message or opens the chat app.
 */
package com.jp.mt.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.codingending.popuplayout.PopupLayout;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jp.mt.app.AppConstants;
import com.jp.mt.prefs.NoticePrefs;
import com.jp.mt.ui.template.bean.ShareImage;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.mt.yuanmai.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SharePopup {
    /**
     * The mediaType values; they are compared with equals.
     */
    private static String TYPE_IMAGE = "IMAGE";
    private static String TYPE_VIDEO = "VIDEO";
    private static String TYPE_WEB = "WEB";
    private Activity activity;

    private int shareChannel = 0; //0朋友圈 1微信好友,2，系统分享
    /**
     * 0 means download only and show a "saved" message; any other value goes on to share or open
     * the app after the download.
     */
    private int shareMode = 0;
    private String mediaType = TYPE_WEB;
    private PopupLayout sharePopup, progressPopup, topPopup, menuPopup;
    private TextView topMsgText, progressCountText, titleText;
    private DonutProgress progressView;

    private String extraText = ""; //分享链接
    private Bitmap shareBitmap = null;
    private String shareTitle = ""; // 总标题主副标题是 shareTitle和extraText
    private String shareDesc = ""; // 分享链接描述
    private String shareIcon = "";// 分享链接图标

    /**
     * Bound to the looper of the thread that builds the SharePopup; it runs the delayed hide of
     * the top message.
     */
    private Handler handler = new Handler();
    /**
     * Kept so that a newer message can cancel the pending hide of the one before.
     */
    private Runnable hideTopRunnable;

    /**
     * downloadId is the value returned by the video task's start(). totalCount and doneCount count
     * image tasks, and doneCount counts failures as well as completions.
     */
    private int downloadId = 0, totalCount = 0, doneCount = 0;
    /**
     * Filled in the order completions arrive, not in the order of imageList.
     */
    private List<String> downloadedPaths = new ArrayList<>();
    /**
     * Kept so cancelDownloads can pause each image task by its id.
     */
    final List<BaseDownloadTask> downloadTasks = new ArrayList<>();
    /**
     * shareImages replaces this reference with the caller's list.
     */
    private List<ShareImage> imageList = new ArrayList<>();

    public SharePopup(Activity activity) {
        this.activity = activity;
        initPopups();
    }

    /**
     * 开始下载图片
     */
    private void startImageDownload() {
        titleText.setText("下载图片");
        mediaType = TYPE_IMAGE;
        // With an empty list only the title and mediaType change, and nothing is shown.
        if (imageList.size() > 0) {
            progressView.setMax(imageList.size());
            progressView.setText("1/" + imageList.size());
            downloadTasks.clear();
            downloadedPaths.clear();
            // resetProgress shows the popup with "0/0"; the next lines overwrite that with "1/N".
            resetProgress();

            doneCount = 0;
            totalCount = imageList.size();
            // Shows the image being worked on rather than the count done; for example, 0 done of 3
            // reads "1/3".
            progressCountText.setText(doneCount + 1 + "/" + totalCount);

            FileDownloadListener listener = createImageListener();

            String savePath = AppConstants.IMAGE_DIR;
            for (int i = 0; i < totalCount; i++) {
                String remotePath = imageList.get(i).getOriginal_path();
                String parts[] = remotePath.split("/");
                // The local name is the last path segment of the remote path, so two paths that
                // end in the same name map to the same file.
                String localPath = savePath + parts[parts.length - 1];
                BaseDownloadTask task = FileDownloader.getImpl().create(remotePath);
                // false marks the path as a file path, not a directory.
                task.setPath(localPath, false);
                task.setTag(Integer.valueOf(i)); // 记录下列表下标
                downloadTasks.add(task);
            }
            FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
            // Each failed task is retried once before error is reported.
            queueSet.setAutoRetryTimes(1);
            // The tasks run in parallel, so completed and error can arrive in any order.
            queueSet.downloadTogether(downloadTasks);
            queueSet.start();
        }
    }

    /**
     * 分享操作
     */
    private void share() {
        // Only web and image content act here; with TYPE_VIDEO a chooser click shares nothing.
        if (mediaType.equals(TYPE_WEB)) {
            if (shareChannel == 2) {
                shareToSystem();
            } else {
                // Channels 0 and 1 pass straight through as the target for the web-page share.
                WeChatShare.shareWebpageBitmap(shareChannel, shareTitle, shareIcon, extraText, shareBitmap, shareDesc);
            }
        } else if (mediaType.equals(TYPE_IMAGE)) {
            // Downloads the list again, using the shareMode stored by shareImages.
            startImageDownload();
        }
    }

    /**
     * 消失进度条
     */
    private void hideProgress() {
        progressPopup.b();
    }

    /**
     * 微信哦分享提示框
     */
    private void initNoticePopup() {
        // Builds the notice dialog. The checkbox stores the user's choice in NoticePrefs, and
        // handleWeChatShare reads it later.
        View layoutNotice = View.inflate(activity, R.layout.layout_share_menu_notice, null);
        CheckBox checkBox = (CheckBox) layoutNotice.findViewById(R.id.cb_select);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_to_pyq:
                        AppLauncher.openWeChat(activity);
                        menuPopup.a();
                        break;
                    case R.id.cb_select:
                        // CheckBox changes its checked state before OnClickListener runs, so this
                        // reads the new state.
                        if (checkBox.isChecked()) {
                            NoticePrefs.setShareNotice(activity, 1);
                        } else {
                            NoticePrefs.setShareNotice(activity, 0);
                        }
                        break;
                    case R.id.tv_cancel:
                        menuPopup.a();
                        break;
                }
            }
        };

        menuPopup = PopupLayout.init(activity, layoutNotice);
        menuPopup.c(false);

        layoutNotice.findViewById(R.id.iv_to_pyq).setOnClickListener(listener);
        checkBox.setOnClickListener(listener);
        layoutNotice.findViewById(R.id.tv_cancel).setOnClickListener(listener);
    }

    /**
     * 顶部信息框提示
     */
    private void initTopPopup() {
        View layoutNotice = View.inflate(activity, R.layout.layout_top_msg, null);
        topMsgText = (TextView) layoutNotice.findViewById(R.id.tv_msg);
        topPopup = PopupLayout.init(activity, layoutNotice);
    }

    /**
     *  初始化弹窗
     */
    private void initPopups() {
        // All popups and their views are built here, and the public methods use them without null
        // checks.
        initTopPopup();
        initNoticePopup();

        // 显示处理进度的对话框
        View layoutProgress = View.inflate(activity, R.layout.layout_progress, null);
        progressPopup = PopupLayout.init(activity, layoutProgress);
        progressPopup.b(false);

        titleText = (TextView) layoutProgress.findViewById(R.id.tv_title);
        progressCountText = (TextView) layoutProgress.findViewById(R.id.tv_proress);
        progressView = (DonutProgress) layoutProgress.findViewById(R.id.donut_progress);

        progressPopup.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // 显示分享框
        View layoutShare = View.inflate(activity, R.layout.layout_share_normal, null);
        sharePopup = PopupLayout.init(activity, layoutShare);
        sharePopup.c(false);

        // Every click, cancel included (it falls to default), reaches the sharePopup.a() call
        // after the switch.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_wechat:
                        shareChannel = 1;
                        share();
                        break;
                    case R.id.iv_pyq:
                        shareChannel = 0;
                        share();
                        break;
                    case R.id.iv_system:
                        shareChannel = 2;
                        share();
                        break;
                    default:
                        break;
                }
                sharePopup.a();
            }
        };
        layoutShare.findViewById(R.id.iv_wechat).setOnClickListener(listener);
        layoutShare.findViewById(R.id.iv_pyq).setOnClickListener(listener);
        layoutShare.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        layoutShare.findViewById(R.id.iv_system).setOnClickListener(listener);
    }

    /**
     * 更新进度数值
     */
    private void updateProgressText() {
        // Text and ring use doneCount + 1, matching the "1/N" set at start; the ring's maximum is
        // the image count.
        progressCountText.setText(doneCount + 1 + "/" + totalCount);
        progressView.setText(doneCount + 1 + "/" + totalCount);
        progressView.setProgress(doneCount + 1);
    }


    /**
     * 重置进度条
     */
    private void resetProgress() {
        // Any other mediaType, including TYPE_WEB, gets the video title and a percentage text.
        if (mediaType.equals(TYPE_IMAGE)) {
            titleText.setText("下载图片");
            progressCountText.setText("0/0");
        } else {//视频显示百分比
            titleText.setText("下载视频");
            progressCountText.setText("0.00%");
        }
        progressView.setProgress(0);
        // Each reset also shows the progress popup in the centre.
        progressPopup.show(PopupLayout.POSITION_CENTER);
    }

    /**
     * 显示微信提示，再提示过的情况下，跳转微信，否则显示微信提示框
     */
    private void handleWeChatShare() {
        // A stored value of 1 opens the chat app directly; any other value goes through
        // menuPopup.c().
        if (NoticePrefs.getShareNotice(activity) == 1) {
            AppLauncher.openWeChat(activity);
        } else {
            menuPopup.c();
        }
    }

    /**
     * 分享到系统
     */
    private void shareToSystem() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The two strings are joined with no separator; setShareBitmap sets shareDesc to the
        // title, so the text there is the title followed by the description.
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareDesc + extraText);
        shareIntent = Intent.createChooser(shareIntent, "分享到");
        activity.startActivity(shareIntent);
    }

    public void showTopMessage(String title) {
        topMsgText.setText(title);
        topPopup.show(PopupLayout.POSITION_TOP);
        // Removing the pending hide means a second message within 2000 ms still stays for the full
        // 2000 ms.
        if (hideTopRunnable != null) {
            handler.removeCallbacks(hideTopRunnable);
        }
        hideTopRunnable = new Runnable() {
            @Override
            public void run() {
                topPopup.b();
            }
        };
        handler.postDelayed(hideTopRunnable, 2000);
    }

    public void shareImages(String title, List<ShareImage> list, int sharesubmit_mode) {
        shareTitle = title;
        shareMode = sharesubmit_mode;
        imageList = list;
        mediaType = TYPE_IMAGE;
        // Mode 0 downloads at once without the chooser; other modes wait for a chooser click,
        // which leads to share() and then startImageDownload.
        if (sharesubmit_mode == 0) {
            startImageDownload();
        } else {
            sharePopup.c();
        }
    }

    /**
     * 下载图片的监听器
     */
    private FileDownloadListener createImageListener() {
        // One listener serves every task in the queue set; only completed and error change state.
        return new FileDownloadListener() {
            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                super.retry(task, ex, retryingTimes, soFarBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Failed tasks also advance doneCount. The share below runs here when a completion
                // is the last event, or in error when a failure is, with the paths that did
                // download.
                doneCount++;
                // The media-scan broadcast lets the gallery pick up each saved file.
                downloadedPaths.add(task.getPath());
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(task.getPath()))));
                updateProgressText();
                // Equality holds once, when every task has been counted.
                if (doneCount == totalCount) {
                    //下载完成
                    progressPopup.b();
                    if (shareMode == 0) {
                        showTopMessage("图片已下载到相册");
                    } else {
                        if (shareChannel == 0) {
                            handleWeChatShare();
                        }else {
                            WeChatShare.shareImages(activity,downloadedPaths,"",false,1);
                        }
                    }
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                doneCount++;
                updateProgressText();
                if (doneCount >= totalCount) {
                    progressPopup.b();
                    // If every image failed, the popup call runs and nothing else happens.
                    if (downloadedPaths.size() > 0) {
                        if (shareMode == 0) {
                            showTopMessage("图片已下载到相册");
                        } else if (shareChannel == 0) {
                            handleWeChatShare();
                        } else {
                            WeChatShare.shareImages(activity, downloadedPaths, "", false, 1);
                        }
                    }
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected boolean isInvalid() {
                // Once the activity is finishing, FileDownloader treats this listener as no longer
                // valid.
                return activity.isFinishing();
            }
        };
    }

    /**
     * describe becomes extraText (the link passed to the web-page share and appended in system
     * share). desc becomes shareDesc. logoIcon is loaded through BitmapSaver at 150x150.
     */
    public void setShareContent(String title, String icon, String describe, String logoIcon, String desc) {
        mediaType = TYPE_WEB;
        shareTitle = title; // 主标题
        shareIcon = icon; // 图标
        shareBitmap = BitmapSaver.getBitmap(logoIcon, 150, 150); //标题图标
        extraText = describe;  //副标题
        shareDesc = desc;//分享描述
        sharePopup.c();
    }

    /**
     * Here desc fills extraText and the title also becomes shareDesc.
     */
    public void setShareBitmap(String title, String icon, String desc, Bitmap bitmap) {
        mediaType = TYPE_WEB;
        shareTitle = title;
        shareIcon = icon;
        shareBitmap = bitmap;
        extraText = desc; //描述公用
        shareDesc = title; // 主标题用主标题
        sharePopup.c();
    }

    /**
     * Same mapping as setShareContent, but the bitmap is decoded from a drawable resource.
     */
    public void setShareResource(String title, String icon, String describe, int resourceID, String desc) {
        mediaType = TYPE_WEB;
        shareTitle = title;
        shareIcon = icon;
        shareBitmap = BitmapFactory.decodeResource(activity.getResources(), resourceID);
        extraText = describe;
        shareDesc = desc;
        sharePopup.c();
    }

    /**
     * 取消下载
     */
    public void cancelDownloads() {
        // Video is paused only if a task has started (downloadId > 0); images pause every queued
        // task by id; web content does nothing.
        if (mediaType.equals(TYPE_VIDEO)) {
            if (downloadId > 0) {
                FileDownloader.getImpl().pause(downloadId);
            }
        } else if (mediaType.equals(TYPE_IMAGE)) {
            if (downloadTasks != null && downloadTasks.size() > 0) {
                for (int i = 0; i < downloadTasks.size(); i++) {
                    FileDownloader.getImpl().pause(downloadTasks.get(i).getId());
                }
            }
        }
    }

    /**
     * Starts at once, without the chooser; shareMode decides what happens when the download
     * completes.
     */
    public void downloadVideo(String url, int sharesubmit_mode) {
        shareMode = sharesubmit_mode;
        startVideoDownload(url);
    }

    public void startVideoDownload(String remotePath) {
        mediaType = TYPE_VIDEO;
        // resetProgress runs first, so the popup opens showing "0.00%" before any bytes arrive.
        resetProgress();

        String savePath = AppConstants.VIDEO_DIR;
        String parts[] = remotePath.split("/");
        String localPath = savePath + parts[parts.length - 1];

        BaseDownloadTask task = FileDownloader.getImpl().create(remotePath);
        task.setPath(localPath, false);
        // Allows up to 300 progress callbacks, with the speed updated at least 400 ms apart.
        task.setCallbackProgressTimes(300);
        task.setMinIntervalUpdateSpeed(400);
        task.setTag("VIDEO");
        task.setListener(new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                hideProgress();
                // Mode 0 shows a saved message; any other mode opens the chat app. The media scan
                // runs in either case.
                if (shareMode == 0) {
                    showTopMessage("视频已下载到相册");
                } else {
                    AppLauncher.openWeChat(activity);
                }
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(task.getPath()))));
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                hideProgress();
                // No retry is set on this task, so a single failure ends it with a message.
                showTopMessage("视频下载失败");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                float soFar = soFarBytes;
                // For example, 5,000,000 of 20,000,000 bytes gives 25.0, shown as a percentage.
                float percent = soFar / totalBytes * 100.0F;
                progressCountText.setText(FormatUtil.formatFloat(percent) + "%");
                // The ring's maximum is reset to the byte total on each callback, so its progress
                // is in bytes while its text is a percentage.
                progressView.setMax(totalBytes);
                progressView.setProgress(soFar);
                progressView.setText(FormatUtil.formatFloat(percent) + "%");
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
            }
        });
        // The id is kept so cancelDownloads can pause this task.
        downloadId = task.start();
    }
}
