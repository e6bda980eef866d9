/*
 * Runs device trigger work for two intent actions. ACTION_SYNC_MESSAGES calls the handler's
 * interval-gated sync and then releases the wakeful-start wake lock. ACTION_SHOW_NOTIFICATION
 * unpacks the notification strings and offline flag from the extras and passes them to
 * DTController. Null intents, empty actions and unknown actions are ignored, and exceptions are
 * logged.
 */
package com.moengage.addon.trigger;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.moengage.core.Logger;

/**
 * Handles device trigger sync requests and scheduled notification display.
 */
public class DTIntentService extends IntentService {

    public DTIntentService() {
        super("DTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Logger.v("DTIntentServiceonHandleIntent() : ");
        if (intent == null)
            return;
        try {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action))
                return;
            Logger.v("DTIntentServiceonHandleIntent() : Action " + action);
            switch (action) {
                case "ACTION_SYNC_MESSAGES":
                    DTHandlerImpl.getInstance().syncTriggersIfRequired(getApplicationContext());
                    // Releases the wake lock that WakefulBroadcastReceiver took for this intent;
                    // it runs once syncTriggersIfRequired has returned.
                    WakefulBroadcastReceiver.completeWakefulIntent(intent);
                    break;
                case "ACTION_SHOW_NOTIFICATION":
                    Bundle extras = intent.getExtras();
                    // Without extras, nothing is shown.
                    if (null != extras) {
                        String payload = extras.getString("NOTIFICATION_EXTRA");
                        boolean isInAppCampaign = extras.getBoolean("isOffline");
                        String pushPayload = extras.getString("NOTIFICATION_PAYLOAD");
                        DTController.getInstance(getApplicationContext()).showScheduledNotification2(payload, isInAppCampaign, pushPayload);
                    }

            }
        } catch (Exception e) {
            Logger.f("DTIntentServiceonHandleIntent() : ", e);

        }


    }
}
