package com.moengage.addon.trigger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.moengage.core.Logger;

import java.util.HashSet;
import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Stands in for the MoEngage SDK's device-trigger campaign store (SQLite). A campaign is kept as
 * the server sent it, with its show count and last show time.
 */
class DTCampaignStorage {
    private static DTCampaignStorage instance;
    private final SQLiteOpenHelper helper;

    private DTCampaignStorage(Context context) {
        helper = new SQLiteOpenHelper(context, "MOEDTCampaigns", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE DTCAMPAIGNS (_id INTEGER PRIMARY KEY AUTOINCREMENT, campaign_id TEXT UNIQUE, "
                        + "trigger_event TEXT, priority INTEGER, expiry INTEGER, json TEXT, "
                        + "show_count INTEGER DEFAULT 0, last_show_time INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    static synchronized DTCampaignStorage getInstance(Context context) {
        if (instance == null) {
            instance = new DTCampaignStorage(context.getApplicationContext());
        }
        return instance;
    }

    HashSet<String> fetchDeviceTriggerEvents() {
        HashSet<String> events = new HashSet<>();
        try (Cursor cursor = helper.getReadableDatabase().query(true, "DTCAMPAIGNS", new String[]{"trigger_event"},
                "trigger_event IS NOT NULL", null, null, null, null, null)) {
            while (cursor.moveToNext()) events.add(cursor.getString(0));
        }
        return events;
    }

    /**
     * Drops the campaigns that have expired.
     */
    void refreshCacheState() {
        helper.getWritableDatabase().delete("DTCAMPAIGNS", "expiry < ?", new String[]{String.valueOf(System.currentTimeMillis())});
    }

    /**
     * Highest priority first.
     */
    LinkedList<TriggerMessage> fetchCampaignsForEvent(String event) {
        return query("trigger_event = ?", event, "priority DESC");
    }

    @Nullable
    TriggerMessage fetchCampaign(String campaignId) {
        LinkedList<TriggerMessage> campaigns = query("campaign_id = ?", campaignId, null);
        return campaigns.isEmpty() ? null : campaigns.getFirst();
    }

    private LinkedList<TriggerMessage> query(String selection, String arg, String orderBy) {
        LinkedList<TriggerMessage> campaigns = new LinkedList<>();
        try (Cursor cursor = helper.getReadableDatabase().query("DTCAMPAIGNS",
                new String[]{"_id", "json", "show_count", "last_show_time"}, selection, new String[]{arg}, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                TriggerMessage campaign = DTParser.parseDTCampaign(new JSONObject(cursor.getString(1)));
                if (campaign == null) continue;
                campaign.dbId = cursor.getLong(0);
                campaign.status.showCount = cursor.getLong(2);
                campaign.status.lastShowTime = cursor.getLong(3);
                campaigns.add(campaign);
            }
        } catch (Exception e) {
            Logger.f("DTCampaignStorage query() : ", e);
        }
        return campaigns;
    }

    void updateCampaign(TriggerMessage campaign) {
        ContentValues values = new ContentValues();
        values.put("show_count", campaign.status.showCount);
        values.put("last_show_time", campaign.status.lastShowTime);
        helper.getWritableDatabase().update("DTCAMPAIGNS", values, "campaign_id = ?", new String[]{campaign.campaignId});
    }

    LinkedList<String> getAllCampaignIds() {
        LinkedList<String> ids = new LinkedList<>();
        try (Cursor cursor = helper.getReadableDatabase().query("DTCAMPAIGNS", new String[]{"campaign_id"},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) ids.add(cursor.getString(0));
        }
        return ids;
    }

    /**
     * The server sends every campaign the device should hold: the others go, the kept ones keep
     * their show count and last show time.
     */
    void saveCampaigns(LinkedList<TriggerMessage> campaigns) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            HashSet<String> ids = new HashSet<>();
            for (TriggerMessage campaign : campaigns) {
                ids.add(campaign.campaignId);
                ContentValues values = new ContentValues();
                values.put("trigger_event", campaign.triggerEventName);
                values.put("priority", campaign.deliveryRules.priority);
                values.put("expiry", campaign.deliveryRules.expiry);
                values.put("json", campaign.json.toString());
                if (db.update("DTCAMPAIGNS", values, "campaign_id = ?", new String[]{campaign.campaignId}) == 0) {
                    values.put("campaign_id", campaign.campaignId);
                    db.insert("DTCAMPAIGNS", null, values);
                }
            }
            for (String id : getAllCampaignIds()) {
                if (!ids.contains(id)) db.delete("DTCAMPAIGNS", "campaign_id = ?", new String[]{id});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
