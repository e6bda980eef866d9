/*
 * Opens SplashLoginScreenActivity from the application context when a OneSignal notification is
 * tapped. It forwards the payload's "key" string when additional data is present.
 */
package com.fenrofen.utils.FCMServices;

import android.content.Intent;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.fenrofen.AnalyticalApplicationClass;
import com.fenrofen.SplashLoginScreenActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On tap, opens SplashLoginScreenActivity and passes OneSignal's "key" string under the same extra name the
 * FCM notifications use.
 */
public class OneSignalOpenedHandler implements OneSignal.NotificationOpenedHandler {
    @Override
    public void notificationOpened(OSNotificationOpenResult noti) {
        OSNotificationAction.ActionType actionType = noti.action.type;
        JSONObject data = noti.notification.payload.additionalData;
        if (data != null) {
            String key = null;
            try {
                // getString throws when "key" is absent. In that case no activity is started at
                // all, unlike the branch for a payload with no data.
                key = data.getString("key");
                Intent intent = new Intent(AnalyticalApplicationClass.getInstance(), SplashLoginScreenActivity.class);
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("key", key);
                AnalyticalApplicationClass.getInstance().startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(AnalyticalApplicationClass.getInstance(), SplashLoginScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            AnalyticalApplicationClass.getInstance().startActivity(intent);
        }

    }
}
