package com.fenrofen.utils.databaseHelpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrofen.models.InAppNotifModel;
import com.fenrofen.models.NotificationModel;

import java.util.ArrayList;

/**
 * The app's database; here the in-app notifications (a friend's name and amount) received by push
 * and shown until dismissed, and the notifications the app has posted from pushes.
 */
public class AppDatabaseHandler extends SQLiteOpenHelper {

    private static final String TABLE_IN_APP_NOTIF = "in_app_notif";
    private static final String TABLE_NOTIFICATIONS = "notifications";

    public AppDatabaseHandler(Context context) {
        super(context, "app_database.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_IN_APP_NOTIF
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, friend_name TEXT, amount TEXT, friend_id TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATIONS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, text TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IN_APP_NOTIF);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATIONS);
        onCreate(db);
    }

    public void addToInAppNotifTable(String friendName, String amount, String friendId) {
        ContentValues values = new ContentValues();
        values.put("friend_name", friendName);
        values.put("amount", amount);
        values.put("friend_id", friendId);
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.insert(TABLE_IN_APP_NOTIF, null, values);
        }
    }

    public ArrayList<InAppNotifModel> getInAppNotifList() {
        ArrayList<InAppNotifModel> list = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE_IN_APP_NOTIF, new String[]{"id", "friend_name", "amount"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                InAppNotifModel model = new InAppNotifModel();
                model.setId(cursor.getInt(0));
                model.setFriendName(cursor.getString(1));
                model.setAmount(cursor.getString(2));
                list.add(model);
            }
        }
        return list;
    }

    public void clearInAppNotif(int id) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLE_IN_APP_NOTIF, "id = ?", new String[]{String.valueOf(id)});
        }
    }

    public void addNotification(String title, String text) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("text", text);
        values.put("time", System.currentTimeMillis());
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.insert(TABLE_NOTIFICATIONS, null, values);
        }
    }

    /** The posted notifications, newest first. */
    public ArrayList<NotificationModel> getNotificationList() {
        ArrayList<NotificationModel> list = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE_NOTIFICATIONS, new String[]{"title", "text", "time"}, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                list.add(new NotificationModel(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
        }
        return list;
    }
}
