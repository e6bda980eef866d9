package com.moengage.addon.trigger;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Stands in for the MoEngage SDK's device-trigger sync alarm (before Lollipop): hands the sync to
 * DTIntentService, holding a wake lock until it is done.
 */
public class DTSyncAlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        startWakefulService(context, new Intent(context, DTIntentService.class).setAction("ACTION_SYNC_MESSAGES"));
    }
}
