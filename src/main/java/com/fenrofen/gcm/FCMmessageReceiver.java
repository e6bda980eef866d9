package com.fenrofen.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Legacy GCM receiver: hands each push to GcmMessageHandler under a wake lock, which the handler
 * releases with completeWakefulIntent.
 */
public class FCMmessageReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        startWakefulService(context, intent.setClass(context, GcmMessageHandler.class));
        setResultCode(Activity.RESULT_OK);
    }
}
