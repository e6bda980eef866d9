package com.moengage.pushbase.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.moengage.core.MoEDAO;

import org.json.JSONObject;

/**
 * Stands in for the MoEngage SDK's notification helpers.
 */
public class MoEngageNotificationUtils {

    @Nullable
    public static String getCampaignIdIfAny(Bundle extras) {
        return extras != null ? extras.getString("gcm_campaign_id") : null;
    }

    /**
     * Tracks NOTIFICATION_CLICKED_MOE for the campaign and tells the app's click listener.
     */
    public static void logNotificationClick(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        MoEHelper.getInstance(context).trackEvent("NOTIFICATION_CLICKED_MOE",
                new PayloadBuilder().putAttrString("gcm_campaign_id", getCampaignIdIfAny(extras)));
        MoEPushCallbackHandler.getInstance().onPushClicked(extras);
    }

    /**
     * Keeps a shown campaign in the inbox; silent pushes are not shown and not kept.
     */
    public static void addNotificationToInboxIfRequired(Context context, Bundle extras) {
        if ("gcm_silentNotification".equals(extras.getString("gcm_notificationType"))) return;
        JSONObject message = new JSONObject();
        for (String key : extras.keySet()) {
            try {
                message.put(key, String.valueOf(extras.get(key)));
            } catch (Exception ignored) {
                // a null key cannot be kept
            }
        }
        MoEDAO.getInstance(context).addNotification(getCampaignIdIfAny(extras), message.toString());
    }
}
