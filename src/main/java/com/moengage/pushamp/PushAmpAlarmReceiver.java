/*
 * Turns the push-amp sync alarm into a start of PushAmpIntentService with the sync action, using
 * startWakefulService so the device holds a wake lock until the service finishes.
 */
package com.moengage.pushamp;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.moengage.core.Logger;

@Keep
public class PushAmpAlarmReceiver extends WakefulBroadcastReceiver {

    private static final String TAG = PushAmpConstants.MODULE_TAG + "PushAmpAlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Logger.v(TAG + " onReceive() : Push Amp Alarm triggered. Will try to fetch campaigns");
            Intent queueIntentService = new Intent(context, PushAmpIntentService.class);
            queueIntentService.setAction(PushAmpConstants.ACTION_SYNC_MESSAGES);
            // PushAmpIntentService releases this wake lock in its finally block.
            startWakefulService(context, queueIntentService);
        } catch (Exception e) {
            Logger.e(TAG + " onReceive() : Exception: ", e);
        }
    }
}
