/*
 * Keeps each Knocker notification as one row of a private SQLite table keyed by notification id,
 * and reads rows back into KnockerNotification objects. Every operation goes through database(),
 * which creates the Helper on first use. Storing an id that is already present replaces its row.
 * Reads take the row with the highest stored_at, so getLastNotification returns the most recently
 * stored notification. The extra data map is saved as a JSON string and parsed back into a String
 * map.
 */
package com.oblera.knocker.android.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oblera.knocker.android.model.KnockerNotification;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Knocker's own storage: one row per notification in a private SQLite database, newest last.
 */
public class KnockerStorageDB implements KnockerStorage {

    private static final String DATABASE = "knocker_notifications.db";
    private static final String TABLE = "notifications";

    /**
     * Null until the first database() call; that method is synchronized, so two first calls on one
     * instance still build a single Helper.
     */
    private Helper helper;

    /**
     * Uses the application context, so the helper does not keep the caller's Context alive;
     * getWritableDatabase creates or upgrades the file when it is first opened.
     */
    private synchronized SQLiteDatabase database(Context context) {
        if (helper == null) {
            helper = new Helper(context.getApplicationContext());
        }
        return helper.getWritableDatabase();
    }

    @Override
    public void storeNotification(Context context, KnockerNotification notification) {
        ContentValues values = new ContentValues();
        values.put("notification_id", notification.getNotificationId());
        values.put("service_id", notification.getServiceId());
        values.put("request_id", notification.getRequestId());
        values.put("user_id", notification.getUserId());
        values.put("event_id", notification.getEventId());
        values.put("site_name", notification.getSiteName());
        values.put("content_type", notification.getContentType());
        values.put("content_id", notification.getContentId());
        values.put("content", notification.getContent());
        values.put("product", notification.getProduct());
        values.put("data", new JSONObject(notification.getData()).toString());
        // The write time orders the reads: the newest stored_at wins.
        values.put("stored_at", System.currentTimeMillis());
        // Because notification_id is the primary key, storing the same id again deletes the old
        // row and inserts a new one, with a fresh stored_at and rowid, so the re-stored
        // notification becomes the last one.
        database(context).insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public KnockerNotification getNotification(Context context, String notificationId) {
        // Returns null when no row has this id.
        return read(context, "notification_id = ?", new String[]{notificationId});
    }

    @Override
    public KnockerNotification getLastNotification(Context context) {
        // With no selection every row qualifies, and the ordering and limit of read() leave only
        // the newest.
        return read(context, null, null);
    }

    @Override
    public void clear(Context context) {
        database(context).delete(TABLE, null, null);
    }

    private KnockerNotification read(Context context, String selection, String[] args) {
        // rowid DESC breaks ties between rows stored in the same millisecond, and the limit "1"
        // returns a single row; try-with-resources closes the cursor even when building throws.
        try (Cursor cursor = database(context).query(TABLE, null, selection, args, null, null,
                "stored_at DESC, rowid DESC", "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The three ids are the builder's required arguments; the other columns may be null
            // and are passed as read.
            return new KnockerNotification.Builder(
                    string(cursor, "notification_id"),
                    string(cursor, "service_id"),
                    string(cursor, "request_id"))
                    .withUserId(string(cursor, "user_id"))
                    .withEventId(string(cursor, "event_id"))
                    .withSiteName(string(cursor, "site_name"))
                    .withContentType(string(cursor, "content_type"))
                    .withContentId(string(cursor, "content_id"))
                    .withContent(string(cursor, "content"))
                    .withProduct(string(cursor, "product"))
                    .withData(data(string(cursor, "data")))
                    .build();
        }
    }

    private static String string(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws if the table lacks the column; a NULL value comes back as
        // null.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * A null column yields an empty map. Each value is read with getString, so a number stored as
     * 5 comes back as the text "5".
     */
    private static Map<String, String> data(String json) {
        Map<String, String> data = new HashMap<>();
        if (json == null) {
            return data;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                data.put(key, object.getString(key));
            }
        } catch (JSONException ignored) {
            // A row written by this class always holds valid JSON.
        }
        // If the JSON is malformed, the pairs read before the error stay in the map.
        return data;
    }

    private static final class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            // Schema version 1; raising it makes SQLite call onUpgrade on existing databases.
            super(context, DATABASE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (notification_id TEXT PRIMARY KEY, service_id TEXT, "
                    + "request_id TEXT, user_id TEXT, event_id TEXT, site_name TEXT, content_type TEXT, "
                    + "content_id TEXT, content TEXT, product TEXT, data TEXT, stored_at INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade drops the table, so every stored notification is lost, and then recreates
            // it empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
