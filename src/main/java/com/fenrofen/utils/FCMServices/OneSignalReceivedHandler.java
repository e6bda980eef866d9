/*
 * Handles OneSignal notification arrivals and only writes an empty debug log entry.
 */
package com.fenrofen.utils.FCMServices;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.fenrofen.utils.Log;

public class OneSignalReceivedHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
        Log.d("", "");
    }
}
