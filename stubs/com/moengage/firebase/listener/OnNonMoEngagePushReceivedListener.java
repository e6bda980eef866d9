package com.moengage.firebase.listener;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Stands in for the MoEngage SDK's callback for FCM messages not sent by MoEngage.
 */
public interface OnNonMoEngagePushReceivedListener {
    void onPushReceived(Context context, RemoteMessage remoteMessage);
}
