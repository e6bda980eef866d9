/*
 * Drives daily retention reminders for an installed offer app. startAlarmForRetentionNotification
 * schedules an inexact daily alarm from the stored start date, keyed by the app's row id in
 * RetentionNotificationDataBaseHandler and carrying the package name. Each firing reaches
 * onReceive, which checks that the package is still valid and within its end date, then consults
 * per-day rows in RetentionDaysDataBaseHandler before notifying. When retention has ended, or two
 * or more days are recorded with status "0", the alarm is cancelled and both tables' rows for the
 * package are deleted, with the row id read before its row is removed.
 */
package com.fenrofen.utils.retentionNotificationReceivers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.fenrofen.HomeScreenActivity;
import com.fenrofen.OfferApplicationDescriptionActivity;
import com.fenrofen.R;
import com.fenrofen.obejctClasses.retentionNotificationData.RetentionDayDataModel;
import com.fenrofen.obejctClasses.retentionNotificationData.RetentionNotifyModel;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.databaseHelpers.RetentionDaysDataBaseHandler;
import com.fenrofen.utils.databaseHelpers.RetentionNotificationDataBaseHandler;
import com.fenrofen.utils.deleteNotificationBroadcast.NotificationDeleteReceiver;

import java.util.Date;
import java.util.List;

public class RetentionAlarmReceiver extends BroadcastReceiver {

    private static final String TAG = RetentionAlarmReceiver.class.getName();
    //declare a global pending intent variable
    PendingIntent alarmIntent;
    /**
     * Extra key shared by the alarm intent built here and onReceive, which reads the package name
     * from it.
     */
    final String packageNameKey = "packageName";
    //declare a global alarm manager object
    AlarmManager alarmManager;
    /**
     * Replaced by a random product before each notification; the initial value never reaches
     * notify.
     */
    private int notificationId = 9999;
    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra(packageNameKey);
        Log.d(TAG, "inside On receive for package " + packageName);
        if (packageName != null) {
            // True only when Utils.isValidPackage accepts the package and its stored end date is
            // not yet past.
            boolean retentionDays = isValidRetention(context, packageName);
            if (retentionDays) {
                // True means today's day row has status "0", possibly just inserted, so the
                // reminder is shown; false means today's row has another status, or the package
                // has just been cleared for too many status "0" days.
                boolean hasBrowsedToday = hasBrowsedToday(context, packageName);
                if (hasBrowsedToday) {
                    Log.d(TAG, "valid retention generate notification" + packageName);
                    showRetentionNotification(context, packageName);
                } else {
                    Log.d(TAG, "User browsed app for today do not generate notif");
                }
            } else {
                Log.d(TAG, "retention over" + packageName);
                // Order matters: cancelRetentionAlarm reads the row id from the notification
                // table, which clearRetentionNotification then deletes.
                cancelRetentionAlarm(context, packageName);
                clearRetentionNotification(context, packageName);
                clearRetentionDayEntries(context, packageName);
            }
        } else {
            Log.d(TAG, "Something went wrong package Name is null.");
        }
    }

    private void clearRetentionDayEntries(Context context, String packageName) {
        Log.d(TAG, "clearing entry from db Retention Days" + packageName);
        RetentionDaysDataBaseHandler retentionDaysDataBaseHandler = new RetentionDaysDataBaseHandler(context);
        retentionDaysDataBaseHandler.deleteEntriesFromDb(packageName);
    }


    /**
     * SetAlarm for retention notification
     */
    public void startAlarmForRetentionNotification(Context context, String packageName) {

        RetentionNotificationDataBaseHandler retentionNotificationDataBaseHandler = new RetentionNotificationDataBaseHandler(context);
        RetentionNotifyModel retentionNotifyModel = retentionNotificationDataBaseHandler.getRetentionDetailsOfSingleApp(packageName);
        Log.d(TAG, "inside retention Receiver");
        if (retentionNotifyModel != null) {
            int id = retentionNotifyModel.getId();
            String pkgName = retentionNotifyModel.getPackageName();
            int retentionDays = retentionNotifyModel.getRetentionDays();
            String epValue = retentionNotifyModel.getEp();
            String startDate = retentionNotifyModel.getStartDate();
            String endDate = retentionNotifyModel.getEndDate();
            Log.d(TAG, "======================");
            Log.d(TAG, "id : " + id);
            Log.d(TAG, "packageName : " + pkgName);
            Log.d(TAG, "retentionDays : " + retentionDays);
            Log.d(TAG, "ep : " + epValue);
            Log.d(TAG, "startDate : " + startDate);
            Log.d(TAG, "endDate : " + endDate);
            Log.d(TAG, "======================");
            // startDate becomes the first trigger time; AlarmManager fires a trigger time already
            // past right away, then roughly every INTERVAL_DAY after it.
            Date date = Utils.timeStampToDate(startDate);
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            //Send Broadcast After Every 24 Hours.
            Intent intent = new Intent(context.getApplicationContext(), RetentionAlarmReceiver.class);
            intent.putExtra(packageNameKey, packageName);
            // The row id is the request code, so each package gets its own PendingIntent, and
            // scheduling again for the same id replaces the earlier alarm, because AlarmManager
            // cancels any alarm with a matching PendingIntent.
            alarmIntent = PendingIntent.getBroadcast(context, id, intent, 0);

            alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    date.getTime(),
                    AlarmManager.INTERVAL_DAY,
                    alarmIntent);
        } else {
            Log.d(TAG, "Something went wrong retention object is null");
        }
    }

    public boolean isValidRetention(Context context, String packageName) {
        boolean isValidPackage = Utils.isValidPackage(context, packageName);
        if (isValidPackage) {
            RetentionNotificationDataBaseHandler retentionNotificationDataBaseHandler = new RetentionNotificationDataBaseHandler(context);
            RetentionNotifyModel retentionNotifyModel = retentionNotificationDataBaseHandler.getRetentionDetailsOfSingleApp(packageName);
            String endDate = retentionNotifyModel.getEndDate();
            Date eDate = Utils.timeStampToDate(endDate);
            Date presentDate = new Date();
            // compareTo is negative only when the end date is strictly before now, e.g. an end of
            // yesterday returns false, while an end later today still returns true.
            if (eDate.compareTo(presentDate) < 0) {
                Log.d(TAG, "retention over stop alarm" + packageName);
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean hasBrowsedToday(Context context, String packageName) {
        Log.d(TAG, "Checking that user has browsed app for today");
        Date currentDate = new Date();
        // Days are keyed by Utils.getTimeStampDateOnly, so a second firing on the same day finds
        // the row the first one added.
        String dateTimeStamp = Utils.getTimeStampDateOnly(currentDate);
        RetentionDaysDataBaseHandler retentionDaysDataBaseHandler = new RetentionDaysDataBaseHandler(context);
        List<RetentionDayDataModel> entriesFromRetentionDays = retentionDaysDataBaseHandler.getEntriesFromRetentionDays(packageName);
        boolean boolCount = true;
        // Counts every stored day with status "0", today's included if an earlier firing added it.
        // Rows "1", "0", "0" give countFalse 2 and end the retention; rows "1", "0" give 1 and
        // continue.
        if (!entriesFromRetentionDays.isEmpty()) {
            int countFalse = 0;
            for (RetentionDayDataModel retentionDayDataModel : entriesFromRetentionDays) {
                int id = retentionDayDataModel.getId();
                String packgName = retentionDayDataModel.getPackageName();
                String date = retentionDayDataModel.getDate();
                String status = retentionDayDataModel.getStatus();
                Log.d(TAG, "======================");
                Log.d(TAG, "Id : " + id);
                Log.d(TAG, "PackageName : " + packgName);
                Log.d(TAG, "Date : " + date);
                Log.d(TAG, "Status : " + status);
                if (status.equalsIgnoreCase("0")) {
                    countFalse++;
                }
            }

            if (countFalse >= 2) {
                boolCount = false;
            }
        }
        if (boolCount) {
            RetentionDayDataModel entryFromDatabeTable = retentionDaysDataBaseHandler.getSpecificEntryFromDB(packageName, dateTimeStamp);
            // With no row for today, one is created with status "0" and the reminder is shown; the
            // next firing's count includes it.
            if (entryFromDatabeTable == null) {
                RetentionDayDataModel retentionDayDataModel = new RetentionDayDataModel();
                retentionDayDataModel.setPackageName(packageName);
                retentionDayDataModel.setDate(dateTimeStamp);
                /*Status which defines that user has not browsed the application*/
                retentionDayDataModel.setStatus("0");
                retentionDaysDataBaseHandler.addRetentionDayDB(retentionDayDataModel);
                return true;
            } else {
                //entryInDataTable != null
                if (entryFromDatabeTable.getStatus().equalsIgnoreCase("0")) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            // Same cleanup order as in onReceive, so the alarm is cancelled while its row id can
            // still be read.
            cancelRetentionAlarm(context, packageName);
            clearRetentionNotification(context, packageName);
            clearRetentionDayEntries(context, packageName);
            return false;
        }
    }

    private void cancelRetentionAlarm(Context context, String packageName) {
        Log.d(TAG, "Canceling alarm");
        RetentionNotificationDataBaseHandler retentionNotificationDataBaseHandler = new RetentionNotificationDataBaseHandler(context);
        RetentionNotifyModel retentionNotifyModel = retentionNotificationDataBaseHandler.getRetentionDetailsOfSingleApp(packageName);
        int id = retentionNotifyModel.getId();
        Log.d(TAG, "cancel alarm for id : " + id);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // This intent has no package extra, but extras are not compared when matching
        // PendingIntents, so with the same component and request code it finds the one made in
        // startAlarmForRetentionNotification; FLAG_NO_CREATE only looks it up.
        Intent intent = new Intent(context.getApplicationContext(), RetentionAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_NO_CREATE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    private void clearRetentionNotification(Context context, String packageName) {
        Log.d(TAG, "clearing entry from db" + packageName);
        RetentionNotificationDataBaseHandler retentionNotificationDataBaseHandler = new RetentionNotificationDataBaseHandler(context);
        // Deletes the package's row from the notification table; after this its id and ep can no
        // longer be read.
        retentionNotificationDataBaseHandler.deleteRetentionNotification(packageName);
        RetentionNotifyModel retentionNotifyModel = retentionNotificationDataBaseHandler.getRetentionDetailsOfSingleApp(packageName);
    }

    //Show Notification
    private void showRetentionNotification(final Context context, String packageName) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        RetentionNotificationDataBaseHandler retentionNotificationDataBaseHandler = new RetentionNotificationDataBaseHandler(context);
        RetentionNotifyModel retentionNotifyModel = retentionNotificationDataBaseHandler.getRetentionDetailsOfSingleApp(packageName);
        // ep comes from the stored row, unlike the install reminder in NotificationService, which
        // reads it from Prefs; type "RetentionGA" sets these intents apart from that reminder's
        // "GA".
        Intent completeIntent = new Intent(context.getApplicationContext(), OfferApplicationDescriptionActivity.class);
        completeIntent.putExtra("ep", retentionNotifyModel.getEp());
        completeIntent.putExtra("type", "RetentionGA");
        completeIntent.putExtra("notificationDate", Utils.dateToTimeStamp(new Date()));
        completeIntent.putExtra("packageToInstall", packageName);

        Intent deleteIntent = new Intent(context.getApplicationContext(), NotificationDeleteReceiver.class);
        deleteIntent.putExtra("type", "RetentionGA");
        deleteIntent.putExtra("notificationDate", Utils.dateToTimeStamp(new Date()));
        deleteIntent.putExtra("packageToInstall", packageName);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Same id scheme as NotificationService: a product of Utils.randInt(1, 50) and
        // Utils.randInt(51, 100), e.g. 12 × 75 = 900, used for notify and both PendingIntents.
        // Reminders for different packages therefore usually get separate intents instead of
        // overwriting each other's extras.
        int x = Utils.randInt(1, 50);
        int y = Utils.randInt(51, 100);
        notificationId = x * y;
        // Back stack: HomeScreenActivity's declared parents, HomeScreenActivity, then the offer
        // screen.
        stackBuilder.addParentStack(HomeScreenActivity.class);

        stackBuilder.addNextIntent(new Intent(context, HomeScreenActivity.class));
        stackBuilder.addNextIntent(completeIntent);
        PendingIntent mPendingIntent = stackBuilder.getPendingIntent(
                notificationId,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        PendingIntent pendingIntentDelete = PendingIntent.getBroadcast(context.getApplicationContext(),
                notificationId, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The app name in the title and text comes from Utils.getAppName on the package name, not
        // from the stored row.
        String notificationMessage = "Browse  " + Utils.getAppName(context, packageName) + " app for completing your offer and earn rewards";
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_stat_white_icon_1024)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setContentTitle("Browse " + Utils.getAppName(context, packageName) + " App Now")
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(notificationMessage))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentText(notificationMessage);
        mBuilder.setDeleteIntent(pendingIntentDelete);
        mBuilder.setContentIntent(mPendingIntent);
        Notification mNotification = mBuilder.build();
        mNotificationManager.notify(notificationId, mNotification);
    }
}
