/*
 * Posts notifications that use a custom RemoteViews layout and keeps each built Notification by id
 * so its progress bar can be changed later. showNotification creates the channel on API 26 and
 * above and posts the notification. updateProgress edits the stored notification's content view
 * and posts it again under the same id. cancelNotification removes both the shown notification and
 * the stored entry. showNotification must come first, or updateProgress has nothing to update.
 */
package com.jp.mt.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import com.mt.yuanmai.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Notification工具类
 * 注意使用NotificationCompat
 */

public class NotificationHelper {
    private NotificationManager notificationManager;
    /**
     * Keyed by notifyId; showing the same id again replaces the stored entry.
     */
    private Map<Integer, Notification> notifications = null;
    private Context appContext;

    public NotificationHelper(Context context) {
        appContext = context;
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = new HashMap<Integer, Notification>();
    }

    public void showNotification(Context context, int notifyId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id "1" must match the id given to the builder below; creating a channel
            // that already exists is allowed.
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(1), "通知", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(ContextCompat.getColor(context, R.color.peach_font));
            notificationChannel.setShowBadge(true);
            notificationChannel.setDescription("");
            notificationManager.createNotificationChannel(notificationChannel);
        }
        RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.notification_contentview);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, String.valueOf(1));
        builder.setContentTitle("");
        builder.setContentText("");
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo));
        builder.setAutoCancel(true);
        // -1 is Notification.DEFAULT_ALL, which asks for the default sound, vibration and lights.
        builder.setDefaults(-1);
        // Keeps the repeated notify calls from updateProgress from alerting again.
        builder.setOnlyAlertOnce(true);
        builder.setWhen(System.currentTimeMillis()); //通知产生的时间
        builder.setSmallIcon(R.mipmap.logo);
        builder.setContent(remoteViews);
        builder.setColor(ContextCompat.getColor(context, R.color.peach_font));
        Notification notification = builder.build();

        notificationManager.notify(notifyId, notification);
        notifications.put(notifyId, notification);
    }

    public void cancelNotification(int nid) {
        notificationManager.cancel(nid);
        notifications.remove(nid);
    }

    /**
     * 更新通知栏上的进度
     *
     * @param notifyId
     * @param progress 0-100
     */
    public void updateProgress(int notifyId, int progress) {
        // Ids that were never shown, or were already cancelled, do nothing.
        Notification mNotification = notifications.get(notifyId);
        if (mNotification != null) {
            // contentView is the RemoteViews set with setContent. It is edited in place with a
            // fixed maximum of 100, then posted again.
            mNotification.contentView.setProgressBar(R.id.pBar, 100, progress, false);
            mNotification.contentView.setTextViewText(R.id.tv_progress, progress + "%");
            // 显示通知
            notificationManager.notify(notifyId, mNotification);
        }
    }
}
