package com.jp.mt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The device's media store (authority "media"), which Robolectric lacks: rows of every table kept
 * in one list. Selections are one column compared with "=?" or matched with " like ?" (a prefix
 * ending in %), as the app writes them.
 */
public class Gallery extends ContentProvider {
    public final List<ContentValues> rows = new ArrayList<>();

    public static Gallery install() {
        return Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /**
     * Lets FileDownloader's service answer the app's binding, as the device would. The downloader
     * is one per JVM, and a service made takes over its message flow; the app's side gets it back.
     */
    public static void serveDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<?> type : new Class<?>[]{FileDownloadService.SharedMainProcessService.class,
                FileDownloadService.SeparateProcessService.class}) {
            Intent intent = new Intent(app, type);
            @SuppressWarnings("unchecked")
            Service service = Robolectric.buildService((Class<Service>) type, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(intent));
        }
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** The files the rows name (their _data). */
    public List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (ContentValues row : rows) {
            paths.add(row.getAsString("_data"));
        }
        return paths;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int n = 0;
        for (ContentValues row : rows) {
            if (matches(row, selection, args)) {
                row.putAll(values);
                n++;
            }
        }
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int n = 0;
        for (Iterator<ContentValues> it = rows.iterator(); it.hasNext(); ) {
            if (matches(it.next(), selection, args)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    private static boolean matches(ContentValues row, String selection, String[] args) {
        boolean like = selection.contains(" like ");
        String value = row.getAsString(selection.split(like ? " like " : "=")[0].trim());
        String arg = args[0];
        return value != null && (like ? value.startsWith(arg.substring(0, arg.length() - 1)) : value.equals(arg));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
