/*
 * Reads the notification channel a push payload asks for and makes sure a fallback channel exists,
 * using the platform channel API that exists only from Android O on. getChannelId takes the id
 * from the moe_channel_id extra. createFallbackChannelIfRequired creates moe_default_channel,
 * named General with default importance, only when doesChannelExist does not find it.
 */
package com.moengage.pushbase.push;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.moengage.core.Logger;

@TargetApi(Build.VERSION_CODES.O)
class NotificationChannelHelper {

    private static NotificationChannelHelper instance;

    private NotificationChannelHelper() {

    }

    public static NotificationChannelHelper getInstance() {
        if (instance == null) {
            instance = new NotificationChannelHelper();
        }
        return instance;
    }

    String getChannelId(Context context, Bundle extras) {

        // Returns null when the payload names no channel; extras itself must not be null.
        if (extras.containsKey("moe_channel_id")) {
            return extras.getString("moe_channel_id");
        } else {
            return null;
        }
    }

    void createFallbackChannelIfRequired(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // A channel that already exists is left as it is, so repeated calls create it only once.
        if (!doesChannelExist(context, "moe_default_channel")) {
            Logger.v("MoENotificationChannel: createFallbackNotificationChanelIfRequired() "
                    + "creating default channel");
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel defaultChannel = new NotificationChannel("moe_default_channel"
                    , "General", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(defaultChannel);
        }
    }

    boolean doesChannelExist(Context context, String chanId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below Android O there are no channels, so every id counts as existing.
            return true;
        }

        NotificationChannel defaultChannel = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(chanId);
        return defaultChannel != null;
    }
}
