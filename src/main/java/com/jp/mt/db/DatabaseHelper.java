package com.jp.mt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store: the signed-in user (one row) and the QR posters made for templates.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "mt.db";
    private static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (openid TEXT, unionid TEXT, info TEXT)");
        db.execSQL("CREATE TABLE qrcode (template_id TEXT PRIMARY KEY, title TEXT, price REAL,"
                + " user_id INTEGER, image_path TEXT, code_image_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS user");
        db.execSQL("DROP TABLE IF EXISTS qrcode");
        onCreate(db);
    }

    /**
     * Replaces the saved user. info is the user's JSON; empty values sign the user out.
     */
    public void saveUser(String openid, String unionid, String info) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("user", null, null);
            ContentValues values = new ContentValues();
            values.put("openid", openid);
            values.put("unionid", unionid);
            values.put("info", info);
            db.insert("user", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The saved user's JSON, or "" when no one is signed in.
     */
    public String getUser() {
        Cursor cursor = getReadableDatabase().query("user", new String[]{"info"}, null, null, null, null, null);
        try {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
            return "";
        } finally {
            cursor.close();
        }
    }

    /**
     * Records the poster made for a template with the values it shows.
     */
    public void saveQrcode(String templateId, String title, float price, int userId, String imagePath, String codeImageUrl) {
        ContentValues values = new ContentValues();
        values.put("template_id", templateId);
        values.put("title", title);
        values.put("price", price);
        values.put("user_id", userId);
        values.put("image_path", imagePath);
        values.put("code_image_url", codeImageUrl);
        getWritableDatabase().insertWithOnConflict("qrcode", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The poster file recorded for a template, or "" when there is none.
     */
    public String getQrcodeImagePath(String templateId) {
        Cursor cursor = getReadableDatabase().query("qrcode", new String[]{"image_path"},
                "template_id = ?", new String[]{templateId}, null, null, null);
        try {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
            return "";
        } finally {
            cursor.close();
        }
    }

    /**
     * True when the template has no record or its title, price, user or code image differ from
     * the recorded ones (the poster must then be made again).
     */
    public boolean isQrcodeChanged(String templateId, String title, float price, int userId, String codeImageUrl) {
        Cursor cursor = getReadableDatabase().query("qrcode", new String[]{"title", "price", "user_id", "code_image_url"},
                "template_id = ?", new String[]{templateId}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return true;
            }
            return !equal(cursor.getString(0), title)
                    || cursor.getFloat(1) != price
                    || cursor.getInt(2) != userId
                    || !equal(cursor.getString(3), codeImageUrl);
        } finally {
            cursor.close();
        }
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
