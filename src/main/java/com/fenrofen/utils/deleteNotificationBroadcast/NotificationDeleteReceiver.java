/*
 * Reports that an app notification was dismissed. The intent's "type" extra, compared ignoring
 * case, picks an analytics event for the GA, RetentionGA and SignInGA cases. Otherwise, when a
 * "notificationID" extra is present, the notification is marked on the server after a short delay.
 * Each analytics branch first loads the application's default tracker into the shared field,
 * because the later sends read it from there. An intent with none of these types and no id does
 * nothing.
 */
package com.fenrofen.utils.deleteNotificationBroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenrofen.AnalyticalApplicationClass;
import com.fenrofen.retrofit.CommonApiCalls;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.util.Date;

public class NotificationDeleteReceiver extends BroadcastReceiver {

    /**
     * Set in each analytics branch of onReceive before sendEvent or a direct send uses it, so
     * sendEvent depends on that order.
     */
    Tracker tracker;
    @Override
    public void onReceive(final Context context, Intent intent) {
        final String notificationId = intent.getStringExtra("notificationID");
        String type = intent.getStringExtra("type");
        String packageToBeInstalled = intent.getStringExtra("packageToInstall");
        String notificationDate = intent.getStringExtra("notificationDate");
        //if else for all types of droppoff users.

        if (type != null && type.equalsIgnoreCase("GA")) {
            Log.d("DeleteNotifiReceiver", "Type GA");
            tracker = ((AnalyticalApplicationClass) context.getApplicationContext()).getDefaultTracker();
            // GA passes an empty notification date, so sendEvent takes its short label without any
            // times.
            sendEvent(context, packageToBeInstalled, "Dropped Offer Users", "Install_drop","");
        } else if (type != null && type.equalsIgnoreCase("RetentionGA")) {
            Log.d("DeleteNotifiReceiver", "Type RetentionGA");
            tracker = ((AnalyticalApplicationClass) context.getApplicationContext()).getDefaultTracker();
            // A missing notificationDate becomes "", which selects the short label in sendEvent
            // and keeps equalsIgnoreCase from being called on null.
            sendEvent(context, packageToBeInstalled, "Retention Users", "Retention_notifications", notificationDate != null ? notificationDate : "");
        } else if (type != null && type.equalsIgnoreCase("SignInGA")) {
            Log.d("DeleteNotifiReceiver", "Type SignInGA");
            tracker = ((AnalyticalApplicationClass) context.getApplicationContext()).getDefaultTracker();
            // The action ends with the current date from Utils.getTimeStampDateOnly, so events
            // fall into one action per day. The label joins the stored deviceId, which is empty
            // when unset, with the current action time and a trailing 0.
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Dropped SignIn Users")
                    .setAction("SignIn_Dropped_" + Utils.getTimeStampDateOnly(new Date()))
                    .setLabel(Prefs.with(context).getString("deviceId","") + "-- ACTION_TIME :  " + Utils.dateToTimeStamp(new Date()) + "  -- 0").build());
        } else if (notificationId != null) {
            Log.d("deleteNotificationReceiver", "inside OnReceive : UnniqueId : " + notificationId);
            final CommonApiCalls commonApiCalls = new CommonApiCalls(context);
            // Runs the server call 200 ms later through a Handler created here; notificationId and
            // commonApiCalls are final so the anonymous Runnable can capture them.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                   commonApiCalls.notificationIsReadServerCall("0", notificationId, false);
                }
            },200);
        }
    }

    /**
     * Sends one event with the given category and action. A non-empty notificationDate gives the
     * label deviceId -- pkg -- NotificationTime : d -- ActionTime : t -- 0, and otherwise it is
     * deviceId -- pkg -- 0. notificationDate must not be null and tracker must already be set.
     */
    private void sendEvent(Context context, String packageToBeInstalled, String category, String dropped, String notificationDate) {
        // Computed on every call, although only the long label uses it.
        String actionTime = Utils.dateToTimeStamp(new Date());
        if (!notificationDate.equalsIgnoreCase("")) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(dropped)
                    .setLabel(Prefs.with(context).getString("deviceId","") + " -- " + packageToBeInstalled + " -- NotificationTime : " + notificationDate +
                            " -- ActionTime : " + actionTime + " -- 0")
                    .build());
        } else {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(dropped)
                    .setLabel(Prefs.with(context).getString("deviceId","") + " -- " + packageToBeInstalled + " -- 0").build());
        }
    }
}
