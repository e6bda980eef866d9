package com.moengage.pushbase.repository;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Stands in for the MoEngage SDK's store of campaigns whose impression was logged, kept 30 days.
 */
public class PushDAO {
    private static final long KEEP_TIME = 30L * 24 * 60 * 60 * 1000;
    private static PushDAO instance;

    public static synchronized PushDAO getInstance() {
        if (instance == null) {
            instance = new PushDAO();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("moe_push_campaigns", Context.MODE_PRIVATE);
    }

    public boolean doesCampaignExists(Context context, String campaignId) {
        return prefs(context).contains(campaignId);
    }

    public void saveCampaignId(Context context, String campaignId) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if ((Long) entry.getValue() < now - KEEP_TIME) editor.remove(entry.getKey());
        }
        editor.putLong(campaignId, now).apply();
    }
}
