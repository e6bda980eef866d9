package com.moengage.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.moe.pushlibrary.models.Event;
import com.moengage.core.model.DataTypes;
import com.moengage.core.model.MoEAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the MoEngage SDK's local store: data points waiting for upload, the user
 * attribute cache and the notification inbox in SQLite; the remote configuration and the unique id
 * in ConfigurationProvider's preferences.
 */
public class MoEDAO {
    private static MoEDAO instance;
    private final Context context;
    private final SQLiteOpenHelper helper;

    private MoEDAO(Context context) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, "MOEInteractions", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE DATAPOINTS (_id INTEGER PRIMARY KEY AUTOINCREMENT, gtime INTEGER, details TEXT)");
                db.execSQL("CREATE TABLE USERATTRIBUTES (_id INTEGER PRIMARY KEY AUTOINCREMENT, attribute_name TEXT UNIQUE, "
                        + "attribute_value TEXT, attribute_type TEXT, last_tracked_time INTEGER)");
                db.execSQL("CREATE TABLE MESSAGES (_id INTEGER PRIMARY KEY AUTOINCREMENT, campaign_id TEXT, msg TEXT, "
                        + "gtime INTEGER, msgclicked INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized MoEDAO getInstance(Context context) {
        if (instance == null) {
            instance = new MoEDAO(context.getApplicationContext());
        }
        return instance;
    }

    public void addEvent(Event event) {
        ContentValues values = new ContentValues();
        values.put("gtime", event.time);
        values.put("details", event.details);
        helper.getWritableDatabase().insert("DATAPOINTS", null, values);
    }

    /**
     * The oldest data points first, at most limit of them.
     */
    public List<Event> getEvents(int limit) {
        List<Event> events = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query("DATAPOINTS", new String[]{"_id", "gtime", "details"},
                null, null, null, null, "_id ASC", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                events.add(new Event(cursor.getInt(0), cursor.getLong(1), cursor.getString(2), null, null));
            }
        }
        return events;
    }

    public void deleteEvents(List<Event> events) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Event event : events) {
                db.delete("DATAPOINTS", "_id = ?", new String[]{String.valueOf(event._id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void clearTrackedData() {
        helper.getWritableDatabase().delete("DATAPOINTS", null, null);
    }

    public void addNotification(String campaignId, String message) {
        ContentValues values = new ContentValues();
        values.put("campaign_id", campaignId);
        values.put("msg", message);
        values.put("gtime", MoEUtils.currentTime());
        helper.getWritableDatabase().insert("MESSAGES", null, values);
    }

    public void deleteNotifications() {
        helper.getWritableDatabase().delete("MESSAGES", null, null);
    }

    public void markNotificationClicked(long id) {
        ContentValues values = new ContentValues();
        values.put("msgclicked", 1);
        helper.getWritableDatabase().update("MESSAGES", values, "_id = ?", new String[]{String.valueOf(id)});
    }

    public void addOrUpdateRemoteConfiguration(String configuration) {
        ConfigurationProvider.getInstance(context).prefs.edit().putString("REMOTE_CONFIGURATION", configuration).apply();
    }

    public void updateConfigApiSyncTime(long time) {
        ConfigurationProvider.getInstance(context).prefs.edit().putLong("CONFIG_API_SYNC_TIME", time).apply();
    }

    long getConfigApiSyncTime() {
        return ConfigurationProvider.getInstance(context).prefs.getLong("CONFIG_API_SYNC_TIME", 0);
    }

    @Nullable
    public MoEAttribute getAttributeByName(String name) {
        try (Cursor cursor = helper.getReadableDatabase().query("USERATTRIBUTES",
                new String[]{"attribute_name", "attribute_value", "last_tracked_time", "attribute_type"},
                "attribute_name = ?", new String[]{name}, null, null, null)) {
            return cursor.moveToFirst() ? new MoEAttribute(cursor.getString(0), cursor.getString(1),
                    cursor.getLong(2), DataTypes.valueOf(cursor.getString(3))) : null;
        }
    }

    public void addOrUpdateAttributeToCache(MoEAttribute attribute) {
        ContentValues values = new ContentValues();
        values.put("attribute_name", attribute.getName());
        values.put("attribute_value", attribute.getValue());
        values.put("attribute_type", attribute.getDataType().name());
        values.put("last_tracked_time", attribute.getLastTrackedTime());
        helper.getWritableDatabase().insertWithOnConflict("USERATTRIBUTES", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Kept in the cache and in preferences, where MoEUtils.getUserAttributeUniqueId reads it.
     */
    public void saveUserAttributeUniqueId(MoEAttribute attribute) {
        addOrUpdateAttributeToCache(attribute);
        ConfigurationProvider.getInstance(context).prefs.edit().putString("USER_ATTRIBUTE_UNIQUE_ID", attribute.getValue()).apply();
    }

    /**
     * Serves MoEDataContract.UserAttributeEntity deletes (see MoEProvider).
     */
    public int deleteUserAttributes(String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete("USERATTRIBUTES", selection, selectionArgs);
    }

    /**
     * After logout: the user's attributes, unique id and install id go; a new install id is made
     * on next use.
     */
    void clearUserData() {
        deleteUserAttributes(null, null);
        deleteNotifications();
        ConfigurationProvider.getInstance(context).prefs.edit().remove("USER_ATTRIBUTE_UNIQUE_ID").remove("APP_UUID").apply();
    }
}
