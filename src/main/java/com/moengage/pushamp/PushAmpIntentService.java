/*
 * Runs the push-amp sync on the IntentService worker thread when it receives ACTION_SYNC_MESSAGES,
 * then releases the wake lock held by the alarm receiver.
 */
package com.moengage.pushamp;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.moengage.core.Logger;

@Keep
public class PushAmpIntentService extends IntentService {

    private static final String TAG = PushAmpConstants.MODULE_TAG + "PushAmpIntentService";

    public PushAmpIntentService() {
        super("PushAmpIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            Logger.v(TAG + " onHandleIntent() : Will try to syn");
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action))
                return;

            // Any action other than ACTION_SYNC_MESSAGES falls through and does nothing.
            switch (action) {
                case PushAmpConstants.ACTION_SYNC_MESSAGES:
                    // Passes null job parameters because JobScheduler did not start this path;
                    // syncMessages also books the next sync.
                    InjectionUtils.getInstance().getController(getApplicationContext()).syncMessages
                            (getApplicationContext(), null);
                    break;
            }
        } catch (Exception e) {
            Logger.e(TAG + " onHandleIntent() : ", e);
        } finally {
            // Runs after exceptions too, so the wake lock is released whenever there is an intent;
            // a null intent has no lock to release.
            if (intent != null) {
                WakefulBroadcastReceiver.completeWakefulIntent(intent);
            }
        }
    }
}
